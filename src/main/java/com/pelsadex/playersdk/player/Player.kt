package com.pelsadex.playersdk.player

/** The SDK's player as the host app holds it; core.event.PlayerImpl is its implementation. */
interface Player
