// Stand-in for React Native's mapping of merged native libraries (react-android is not served
// here): with no native library of React Native here, no name is merged and nothing loads.
package com.facebook.react.soloader

import com.facebook.soloader.ExternalSoMapping

object OpenSourceMergedSoMapping : ExternalSoMapping {
  override fun mapLibName(input: String) = input

  override fun invokeJniOnload(libraryName: String) {}
}
