/*
 * Starts a fixed external diagnostic activity, named by the companion constants, with an explicit
 * component and action. It passes the caller's token serial, subscribe token and product type id
 * as one ordered string list, plus a user id and a type of diag. Unlike IntentModule, it does not
 * check first that the activity resolves, so a missing target surfaces as an exception and a
 * LAUNCH_ERROR rejection. The promise resolves with true as soon as startActivity returns.
 */
package com.telnera.diagnostic

import android.content.ComponentName
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = LaunchMaxPlusModule.NAME)
class LaunchMaxPlusModule(private val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  companion object {
    const val NAME = "LaunchMaxPlus"
    private const val PACKAGE_NAME = "com.cnlaunch.x431.MaxPlus"
    private const val CLASS_NAME = "com.cnlaunch.x431.MaxPlus.WelcomeActivity"
    private const val ACTION_NAME = "MaxPlus.intent.action.STARTDIANOSTIC"
  }

  override fun getName(): String {
    return NAME
  }

  @ReactMethod
  fun launchMaxPlus(
    tokenSerial: String,
    subscribeToken: String,
    pdtTypeId: String,
    launchUserId: Int,
    promise: Promise
  ) {
    try {
      val intent = Intent()

      // The list keeps this order: index 0 is the serial, 1 the subscribe token, 2 the product
      // type id.
      val connector = arrayListOf<String>(tokenSerial, subscribeToken, pdtTypeId)

      intent.component = ComponentName(PACKAGE_NAME, CLASS_NAME)
      intent.action = ACTION_NAME

      intent.putStringArrayListExtra("Connector", connector)
      intent.putExtra("launchUserId", launchUserId)
      intent.putExtra("type", "diag")

      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

      reactContext.startActivity(intent)

      promise.resolve(true)
    } catch (e: Exception) {
      promise.reject("LAUNCH_ERROR", e.message, e)
    }
  }
}
