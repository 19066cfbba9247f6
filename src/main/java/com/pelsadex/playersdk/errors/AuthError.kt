package com.pelsadex.playersdk.errors

/** Error of a sign-in call; core.event.kU carries its code. */
interface AuthError
