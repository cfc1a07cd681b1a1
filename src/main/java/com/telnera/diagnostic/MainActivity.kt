/*
 * Hosts the React Native root component Diagnostic and forwards each launching intent, from both
 * onCreate and onNewIntent, to StartupIntentModule. The intent is also kept in the companion's
 * latestIntent. Forwarding happens at once when the React context already exists. Otherwise a
 * one-shot listener waits for the context to initialize, so data from a cold start is not dropped
 * while JavaScript is still loading.
 */
package com.telnera.diagnostic

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.zoontek.rnbootsplash.RNBootSplash

class MainActivity : ReactActivity() {

  companion object {
    var latestIntent: Intent? = null
  }

  override fun getMainComponentName(): String = "Diagnostic"

  override fun createReactActivityDelegate(): ReactActivityDelegate =
    DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    latestIntent = intent
    RNBootSplash.init(this, R.style.BootSplashTheme)
    dispatchStartupIntent(intent)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes later getIntent calls return this newest intent rather than the one that
    // created the activity.
    setIntent(intent)
    latestIntent = intent
    dispatchStartupIntent(intent)
  }

  private fun dispatchStartupIntent(incoming: Intent?) {
    val application = application as MainApplication
    val reactHost = application.reactHost
    val currentReactContext = reactHost.currentReactContext
    if (currentReactContext != null) {
      StartupIntentModule.handleNewIntent(incoming, currentReactContext)
      return
    }

    reactHost.addReactInstanceEventListener(
      object : ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext) {
          StartupIntentModule.handleNewIntent(incoming, context)
          // Removing the listener after its first call keeps later context reinitializations from
          // replaying this old intent.
          reactHost.removeReactInstanceEventListener(this)
        }
      }
    )
  }
}
