// Stand-in for React Native's bridge (react-android is not served here). With no JavaScript engine,
// ReactContext plays JavaScript's side: it finds native modules by name for a call and keeps, in
// order, what reached JavaScript.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.modules.core.DeviceEventManagerModule

@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

interface NativeModule {
  fun getName(): String
}

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?) = reject(code, message, null)

  fun reject(code: String, message: String?, throwable: Throwable?)
}

open class ReactContext(base: Context) : ContextWrapper(base) {
  private val nativeModules = LinkedHashMap<String, NativeModule>()

  /** What reached JavaScript: ("runApplication", component name) and (event name, data). */
  val javaScriptLog = ArrayList<Pair<String, Any?>>()

  fun addNativeModule(module: NativeModule) {
    nativeModules[module.getName()] = module
  }

  fun getNativeModule(name: String): NativeModule? = nativeModules[name]

  internal var active = false

  fun hasActiveCatalystInstance() = active

  fun runApplication(component: String) {
    javaScriptLog.add("runApplication" to component)
  }

  fun <T> getJSModule(type: Class<T>): T =
    type.cast(DeviceEventManagerModule.RCTDeviceEventEmitter { name, data -> javaScriptLog.add(name to Arguments.fromJavaArgs(arrayOf(data))[0]) })
}

class ReactApplicationContext(context: Context) : ReactContext(context.applicationContext)

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
  open fun getConstants(): Map<String, Any>? = null
}

enum class ReadableType { Null, Boolean, Number, String, Map, Array }

class Dynamic(private val value: Any?) {
  val type
    get() = when (value) {
      null -> ReadableType.Null
      is Boolean -> ReadableType.Boolean
      is Number -> ReadableType.Number
      is String -> ReadableType.String
      is List<*> -> ReadableType.Array
      else -> ReadableType.Map
    }

  fun asString() = value as String

  fun asDouble() = (value as Number).toDouble()

  fun asBoolean() = value as Boolean

  fun asArray() = object : ReadableArray {
    override fun size() = (value as List<*>).size

    override fun getString(index: Int) = (value as List<*>)[index] as String?
  }
}

interface ReadableArray {
  fun size(): Int

  fun getString(index: Int): String?
}

interface ReadableMapKeySetIterator {
  fun hasNextKey(): Boolean

  fun nextKey(): String
}

interface ReadableMap {
  fun keySetIterator(): ReadableMapKeySetIterator

  fun getDynamic(name: String): Dynamic
}

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)

  fun copy(): WritableMap
}

/** The one plain map behind both map types; a value that is a List is a JavaScript array. */
data class JavaOnlyMap(private val values: MutableMap<String, Any?> = LinkedHashMap()) : WritableMap {
  override fun keySetIterator() = object : ReadableMapKeySetIterator {
    private val keys = values.keys.iterator()

    override fun hasNextKey() = keys.hasNext()

    override fun nextKey() = keys.next()
  }

  override fun getDynamic(name: String) = Dynamic(values[name])

  override fun putString(key: String, value: String?) {
    values[key] = value
  }

  override fun copy(): WritableMap = JavaOnlyMap(LinkedHashMap(values))
}

/** Arguments.createMap's map: like React Native's native map, it is used up when it is handed to JavaScript. */
class WritableNativeMap : WritableMap {
  private var map: WritableMap? = JavaOnlyMap()

  private fun values() = map ?: error("Map already consumed")

  override fun keySetIterator() = values().keySetIterator()

  override fun getDynamic(name: String) = values().getDynamic(name)

  override fun putString(key: String, value: String?) = values().putString(key, value)

  override fun copy(): WritableMap = WritableNativeMap().also { it.map = values().copy() }

  internal fun consume() = values().also { map = null }
}

object Arguments {
  fun createMap(): WritableMap = WritableNativeMap()

  /** What JavaScript receives for each value: a native map is used up and arrives as its plain values. */
  fun fromJavaArgs(args: Array<Any?>): List<Any?> = args.map { if (it is WritableNativeMap) it.consume() else it }
}
