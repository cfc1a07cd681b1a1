/*
 * Lists LaunchMaxPlusModule as the only native module the React context gets from this package.
 */
package com.telnera.diagnostic

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

class LaunchMaxPlusPackage : ReactPackage {

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return listOf(LaunchMaxPlusModule(reactContext))
  }
}
