// Stand-in for React Native's defaults package (react-android is not served here): the new
// architecture has no native part to load without a JavaScript engine.
package com.facebook.react.defaults

import android.app.Application
import android.content.Context
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost(application: Application) : ReactNativeHost(application) {
  protected open val isNewArchEnabled: Boolean = false
  protected open val isHermesEnabled: Boolean = true
}

object DefaultReactHost {
  /** One host for the app, built from its ReactNativeHost's packages. */
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost = reactNativeHost.defaultReactHost
}

object DefaultNewArchitectureEntryPoint {
  var fabricEnabled = false
    private set
  var bridgelessEnabled = false
    private set

  fun load() {
    fabricEnabled = true
    bridgelessEnabled = true
  }
}

open class DefaultReactActivityDelegate(activity: ReactActivity, mainComponentName: String, fabricEnabled: Boolean) :
  ReactActivityDelegate(activity, mainComponentName)
