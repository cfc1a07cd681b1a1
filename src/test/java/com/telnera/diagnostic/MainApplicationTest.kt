/*
 * Robolectric tests that start MainActivity and then reach the React context held by
 * MainApplication's reactHost. They check the four native modules through what the modules resolve
 * or reject, the activities they start, and javaScriptLog, the ordered record of what reached
 * JavaScript. The context is created on a main-looper turn posted during the activity's onCreate,
 * so every test calls launch before reactContext. LazyLoad.ON defers creating the application
 * until app is first read.
 */
package com.telnera.diagnostic

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainApplicationTest {

  /** The JavaScript side's promise. */
  private class JsPromise : Promise {
    /**
     * Holds the value as JavaScript would get it: a map from Arguments.createMap arrives as a
     * plain JavaOnlyMap, so it compares by content.
     */
    var resolved: Any? = null
    /**
     * Only the error code is kept; message and throwable are dropped.
     */
    var rejected: String? = null

    override fun resolve(value: Any?) {
      // Passing through fromJavaArgs consumes a native map, so resolving the same map a second
      // time would fail with "Map already consumed".
      resolved = Arguments.fromJavaArgs(arrayOf(value))[0]
    }

    override fun reject(code: String, message: String?, throwable: Throwable?) {
      rejected = code
    }
  }

  // Under Robolectric the app has no native library folder, so SoLoader runs in its test mode.
  @Before
  fun soLoaderTestMode() = SoLoader.setInTestMode()

  private val app get() = RuntimeEnvironment.getApplication()

  /**
   * Uses the launcher activity declared for this package; the test fails here if there is none.
   */
  private fun launcherIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

  private fun launch(intent: Intent = launcherIntent()): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

  /**
   * Is null until the posted context creation has run, so this is only called after launch.
   */
  private fun reactContext(): ReactContext =
    (app as MainApplication).reactHost.currentReactContext!!

  /**
   * Adds only the given keys as string extras, so a missing key is truly absent from the intent.
   */
  private fun startupIntent(vararg extras: Pair<String, String>) =
    launcherIntent().apply { extras.forEach { (key, value) -> putExtra(key, value) } }

  /**
   * Builds the log entry expected for a startup event; the data-class equality of JavaOnlyMap
   * compares the three values by content.
   */
  private fun startupEvent(serialNo: String, dtc: String, vin: String) =
    "StartupIntent" to JavaOnlyMap(mutableMapOf("serialNo" to serialNo, "dtc" to dtc, "vin" to vin))

  /** Installs an activity of another app that answers [action]. */
  private fun install(packageName: String, className: String, action: String) {
    val component = ComponentName(packageName, className)
    // Without this the package manager can't resolve the component, and the modules then reject
    // instead of launching.
    shadowOf(app.packageManager).addActivityIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(action))
  }

  @Test
  fun startsFromLauncherWithEveryModule() {
    val activity = launch().get()

    // Is true only after DefaultNewArchitectureEntryPoint.load has run, which sets both the Fabric
    // and bridgeless flags.
    assertTrue(DefaultNewArchitectureEntryPoint.fabricEnabled)
    val background = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground))
    // Shows that the splash theme was applied to the activity before its window background was
    // read.
    assertEquals(activity.getColor(R.color.splashscreen_background), background.getColor(0, 0))
    for (name in listOf("IntentModule", "LaunchMaxPlus", "StartupIntent", "BuildConfigNative")) {
      // Modules are stored under getName, so a match proves each one was registered under the name
      // JavaScript uses.
      assertEquals(name, reactContext().getNativeModule(name)!!.getName())
    }
    // A plain launcher start runs the app but emits no startup event.
    assertEquals(listOf("runApplication" to "Diagnostic"), reactContext().javaScriptLog)
  }

  @Test
  fun startupIntentIsEmittedOnFirstLaunchAndOnNewIntent() {
    val controller = launch(startupIntent("serialNo" to "S1", "dtc" to "P0300", "vin" to "V1"))
    val log = reactContext().javaScriptLog
    // The event follows runApplication, so JavaScript is running before the data arrives.
    assertEquals(listOf("runApplication" to "Diagnostic", startupEvent("S1", "P0300", "V1")), log)

    controller.newIntent(startupIntent("serialNo" to "S2"))
    // An intent with only serialNo is still emitted, with the literal string "NULL" for dtc and
    // vin.
    assertEquals(startupEvent("S2", "NULL", "NULL"), log.last())

    controller.newIntent(startupIntent("dtc" to "P0420"))
    // The log list is the live one, so a dtc-only intent that emitted nothing leaves it at 3
    // entries: runApplication plus two events.
    assertEquals(3, log.size)
  }

  @Test
  fun cachedIntentDataIsTheLastValidIntent() {
    // The later vin-only intent emits nothing and doesn't replace the data cached from S3.
    launch(startupIntent("serialNo" to "S3", "vin" to "V3")).newIntent(startupIntent("vin" to "V4"))
    val module = reactContext().getNativeModule("StartupIntent") as StartupIntentModule
    val promise = JsPromise()
    val again = JsPromise()

    module.getCachedIntentData(promise)
    module.getCachedIntentData(again)

    assertEquals(startupEvent("S3", "NULL", "V3"), reactContext().javaScriptLog.last())
    assertEquals(startupEvent("S3", "NULL", "V3").second, promise.resolved)
    // Both reads succeed, so each call must hand out its own map rather than one that the first
    // resolve already consumed.
    assertEquals(promise.resolved, again.resolved)
  }

  @Test
  fun intentModuleLaunchesInstalledComponentWithExtras() {
    launch()
    install("com.example.receiver", "com.example.receiver.Main", "android.intent.action.VIEW")
    val extras = JavaOnlyMap(mutableMapOf("s" to "text", "n" to 3, "b" to true, "a" to listOf("x", null)))
    val promise = JsPromise()

    (reactContext().getNativeModule("IntentModule") as IntentModule)
      .startActivity("android.intent.action.VIEW", "com.example.receiver", "com.example.receiver.Main", extras, promise)

    assertEquals("Intent launched successfully", promise.resolved)
    val launched = shadowOf(app).nextStartedActivity
    assertEquals(ComponentName("com.example.receiver", "com.example.receiver.Main"), launched.component)
    assertEquals("text", launched.getStringExtra("s"))
    // The number extra arrives as a double, 3 becoming 3.0, not as an int.
    assertEquals(3.0, launched.getDoubleExtra("n", 0.0), 0.0)
    assertTrue(launched.getBooleanExtra("b", false))
    // A null entry in a string array arrives as an empty string.
    assertEquals(arrayListOf("x", ""), launched.getStringArrayListExtra("a"))
    assertTrue(launched.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
  }

  @Test
  fun intentModuleRejectsMissingComponentAndUnsupportedExtra() {
    launch()
    install("com.example.receiver", "com.example.receiver.Main", "android.intent.action.VIEW")
    val module = reactContext().getNativeModule("IntentModule") as IntentModule
    val missing = JsPromise()
    val mapExtra = JsPromise()

    // The absent package was never installed, so the module rejects with ActivityNotFound rather
    // than starting it.
    module.startActivity("android.intent.action.VIEW", "com.example.absent", "com.example.absent.Main", null, missing)
    module.startActivity(
      "android.intent.action.VIEW", "com.example.receiver", "com.example.receiver.Main",
      JavaOnlyMap(mutableMapOf("m" to JavaOnlyMap())), mapExtra)

    assertEquals("ActivityNotFound", missing.rejected)
    // A map-valued extra is refused with IntentError even though the target exists.
    assertEquals("IntentError", mapExtra.rejected)
    // Neither call started anything.
    assertNull(shadowOf(app).nextStartedActivity)
  }

  @Test
  fun launchMaxPlusStartsWelcomeActivity() {
    launch()
    install("com.cnlaunch.x431.MaxPlus", "com.cnlaunch.x431.MaxPlus.WelcomeActivity", "MaxPlus.intent.action.STARTDIANOSTIC")
    val promise = JsPromise()

    (reactContext().getNativeModule("LaunchMaxPlus") as LaunchMaxPlusModule)
      .launchMaxPlus("SERIAL", "TOKEN", "7", 42, promise)

    assertEquals(true, promise.resolved)
    val launched = shadowOf(app).nextStartedActivity
    assertEquals(ComponentName("com.cnlaunch.x431.MaxPlus", "com.cnlaunch.x431.MaxPlus.WelcomeActivity"), launched.component)
    assertEquals("MaxPlus.intent.action.STARTDIANOSTIC", launched.action)
    // The first three arguments are packed in order into a single string list under "Connector".
    assertEquals(arrayListOf("SERIAL", "TOKEN", "7"), launched.getStringArrayListExtra("Connector"))
    assertEquals(42, launched.getIntExtra("launchUserId", 0))
    assertEquals("diag", launched.getStringExtra("type"))
    assertTrue(launched.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
  }

  @Test
  fun launchMaxPlusRejectsWhenTheLaunchThrows() {
    launch()
    // Makes startActivity throw when no activity resolves the intent; MaxPlus isn't installed
    // here, so the launch throws.
    shadowOf(app).checkActivities(true)
    val promise = JsPromise()

    (reactContext().getNativeModule("LaunchMaxPlus") as LaunchMaxPlusModule)
      .launchMaxPlus("SERIAL", "TOKEN", "7", 42, promise)

    assertEquals("LAUNCH_ERROR", promise.rejected)
  }

  @Test
  fun buildConfigNativeGivesBrandId() {
    launch()

    val constants = (reactContext().getNativeModule("BuildConfigNative") as BuildConfigModule).getConstants()

    // Checks the brand value that JavaScript reads as a constant.
    assertEquals("maxplus", constants["BRAND_ID"])
  }
}
