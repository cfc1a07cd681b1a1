// Stand-in for react-native-bootsplash: the npm registry serves it, but its Android code needs
// React Native's Gradle build and codegen, which can't be had here. It applies the splash theme.
package com.zoontek.rnbootsplash

import android.app.Activity

object RNBootSplash {
  fun init(activity: Activity, themeResId: Int) {
    activity.setTheme(themeResId)
  }
}
