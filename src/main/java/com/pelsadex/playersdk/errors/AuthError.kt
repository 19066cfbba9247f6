package com.pelsadex.playersdk.errors

/** Error of a sign-in call; core.event.AuthCodeError carries its code. */
interface AuthError
