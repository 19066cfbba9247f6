package com.pelsadex.playersdk.player

/** The SDK's player as the host app holds it; core.event.hb_2 is its implementation. */
interface a_2
