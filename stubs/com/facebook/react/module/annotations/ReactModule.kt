// Stand-in for React Native's module annotation (react-android is not served here).
package com.facebook.react.module.annotations

annotation class ReactModule(val name: String)
