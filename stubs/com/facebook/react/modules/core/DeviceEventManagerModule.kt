// Stand-in for React Native's DeviceEventManagerModule (react-android is not served here): the
// emitter's events go to the ReactContext that hands it out.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  fun interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
