/*
 * Exposes a single constant, BRAND_ID, to JavaScript through the React Native module registered as
 * BuildConfigNative; a new map is built on each getConstants call.
 */
package com.telnera.diagnostic

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class BuildConfigModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "BuildConfigNative"
    }

    override fun getConstants(): MutableMap<String, Any> {
        val constants = HashMap<String, Any>()
        constants["BRAND_ID"] = "maxplus"
        return constants
    }
}
