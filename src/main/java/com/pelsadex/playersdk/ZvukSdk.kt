package com.pelsadex.playersdk

/** The player SDK as the host app holds it; core.event.ZvukSdkImpl is its implementation. */
interface ZvukSdk
