package com.pelsadex.playersdk

/** The player SDK as the host app holds it; core.event.mp is its implementation. */
interface a_2
