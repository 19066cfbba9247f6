package ru.selranex.qsdk

internal object WebApiUrls {
  /**
   * Compile-time constant, so its value is inlined into every caller.
   */
  const val FriendsOnMapCasinoUrl = "https://api.example"
}
