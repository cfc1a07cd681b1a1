/*
 * Carries launch data from an incoming intent into JavaScript, both as a live event and as a
 * cached value that JavaScript can request later. handleNewIntent, called from MainActivity, reads
 * serialNo, dtc and vin from the extras and stores them in the shared pendingIntentData. It emits
 * a StartupIntent event only when the context has an active catalyst instance. getCachedIntentData
 * returns a copy of the last stored map, so data that arrived before JavaScript subscribed is
 * still available.
 */
package com.telnera.diagnostic

import android.content.Intent
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class StartupIntentModule(private val reactAppContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactAppContext) {

    companion object {
        const val NAME = "StartupIntent"
        private var pendingIntentData: WritableMap? = null

        fun handleNewIntent(intent: Intent?, reactContext: ReactContext?) {
            intent?.extras?.let { extras ->
                val serialNo = extras.getString("serialNo") ?: return
                // A missing dtc or vin becomes the literal string NULL, not a null value.
                val dtc = extras.getString("dtc") ?: "NULL"
                val vin = extras.getString("vin") ?: "NULL"

                val params = Arguments.createMap().apply {
                    putString("serialNo", serialNo)
                    putString("dtc", dtc)
                    putString("vin", vin)
                }

                Log.d("StartupIntent", "✅ Cached intent data: $params")
                pendingIntentData = params

                // A ReactContext that is not a ReactApplicationContext gets its data cached but
                // not emitted.
                val appContext = reactContext as? ReactApplicationContext
                if (appContext != null && appContext.hasActiveCatalystInstance()) {
                    appContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                        .emit("StartupIntent", params.copy())
                }
            }
        }
    }

    override fun getName(): String = NAME

    @ReactMethod
    fun getCachedIntentData(promise: Promise) {
        val cached = pendingIntentData
        if (cached != null) {
            // Each caller gets a fresh copy, so the cached map itself is never handed over and can
            // be served again.
            promise.resolve(cached.copy())
        } else {
            promise.resolve(null)
        }
    }
}
