/*
 * Lets JavaScript start an explicit activity, given an action, package and class, with a
 * JavaScript object of extras copied into the intent. Each extra is converted by its dynamic type
 * into a Bundle entry, and a plain copy goes into a map used only for the debug log. The promise
 * resolves once the activity is started. It rejects when the package manager cannot resolve the
 * target, or when any step throws, including an unsupported extra type, and in that case nothing
 * is launched.
 */
package com.telnera.diagnostic

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class IntentModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "IntentModule"
  }

  @ReactMethod
  fun startActivity(action: String, packageName: String, className: String, extras: ReadableMap?, promise: Promise) {
    try {
      val intent = Intent(action)
      intent.setClassName(packageName, className)

      val extrasMap = mutableMapOf<String, Any>()

      if (extras != null) {
        val bundle = Bundle()
        val iterator = extras.keySetIterator()
        while (iterator.hasNextKey()) {
          val key = iterator.nextKey()
          val value = extras.getDynamic(key)

          // Handle String, Number, Boolean and string Array types
          when (value.type.name) {
            "String" -> {
              bundle.putString(key, value.asString())
              extrasMap[key] = value.asString()
            }
            "Number" -> {
              // A JS number always arrives as a double, so 5 is stored as 5.0 and the receiver
              // must read it with getDouble.
              bundle.putDouble(key, value.asDouble())  // Handle Number as Double
              extrasMap[key] = value.asDouble()
            }
            "Boolean" -> {
              bundle.putBoolean(key, value.asBoolean())
              extrasMap[key] = value.asBoolean()
            }
            "Array" -> {
              val arrayList = arrayListOf<String>()
              val array = value.asArray()
              for (i in 0 until array.size()) {
                // Null entries become empty strings, so ["a", null] arrives as ["a", ""].
                arrayList.add(array.getString(i) ?: "")
              }
              bundle.putStringArrayList(key, arrayList)
              extrasMap[key] = arrayList
            }
            else -> throw IllegalArgumentException("Unsupported type for key $key")
          }
        }

        intent.putExtras(bundle)
        Log.d("IntentModule", "Intent Extras: $extrasMap")
      }

      // Needed because the start goes through the application context rather than an activity, and
      // Android requires a new task for that.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

      val packageManager = reactApplicationContext.packageManager
      // Checking resolution first turns a missing target into an ActivityNotFound rejection
      // instead of a thrown exception.
      if (packageManager.resolveActivity(intent, 0) != null) {
        reactApplicationContext.startActivity(intent)
        promise.resolve("Intent launched successfully")
      } else {
        promise.reject("ActivityNotFound", "Unable to resolve activity")
      }
    } catch (e: Exception) {
      Log.e("IntentModule", "Error launching intent: ${e.message}")
      promise.reject("IntentError", e.message)
    }
  }
}
