// Stand-in for React Native's host classes (com.facebook.react:react-android is not served here and
// ships Android-only native libraries): only what this app calls. ReactInstanceManager creates the
// React context that JavaScript would run in, without a JavaScript engine; it stands for both the
// bridge's instance manager and the bridgeless ReactHost that DefaultReactHost hands out.
package com.facebook.react

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
  val reactHost: ReactHost
}

interface ReactHost {
  val currentReactContext: ReactContext?

  fun addReactInstanceEventListener(listener: ReactInstanceEventListener)

  fun removeReactInstanceEventListener(listener: ReactInstanceEventListener)
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

interface ReactInstanceEventListener {
  fun onReactContextInitialized(context: ReactContext)
}

abstract class ReactNativeHost(val application: Application) {
  val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(application, getPackages()) }
  internal val defaultReactHost: ReactHost by lazy { ReactInstanceManager(application, getPackages()) }

  protected abstract fun getPackages(): List<ReactPackage>

  protected abstract fun getJSMainModuleName(): String

  abstract fun getUseDeveloperSupport(): Boolean
}

/** What autolinking generates: no autolinked native package exists here. */
class PackageList(reactNativeHost: ReactNativeHost) {
  val packages = ArrayList<ReactPackage>()
}

class ReactInstanceManager(private val application: Application, private val packages: List<ReactPackage>) : ReactHost {
  private val listeners = ArrayList<ReactInstanceEventListener>()
  private val pendingComponents = ArrayList<String>()
  override var currentReactContext: ReactContext? = null
    private set

  override fun addReactInstanceEventListener(listener: ReactInstanceEventListener) {
    listeners.add(listener)
  }

  override fun removeReactInstanceEventListener(listener: ReactInstanceEventListener) {
    listeners.remove(listener)
  }

  /** Runs the component now if the context is up; otherwise creates the context on a later turn of the main looper. */
  fun startReactApplication(component: String) {
    currentReactContext?.let { return it.runApplication(component) }
    if (pendingComponents.isEmpty()) Handler(Looper.getMainLooper()).post(::createReactContext)
    pendingComponents.add(component)
  }

  private fun createReactContext() {
    val context = ReactApplicationContext(application)
    packages.flatMap { it.createNativeModules(context) }.forEach(context::addNativeModule)
    context.active = true
    currentReactContext = context
    pendingComponents.forEach(context::runApplication)
    pendingComponents.clear()
    listeners.toList().forEach { it.onReactContextInitialized(context) }
  }
}

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  /** In the new architecture's default bridgeless mode the app starts on the ReactHost, not on the bridge. */
  fun onCreate() {
    val application = activity.application as ReactApplication
    val host =
      if (DefaultNewArchitectureEntryPoint.bridgelessEnabled) application.reactHost else application.reactNativeHost.reactInstanceManager
    (host as ReactInstanceManager).startReactApplication(mainComponentName!!)
  }
}
