package com.pelsadex.playersdk.themes.models

/** Theme of the SDK's screens. */
enum class Theme {
    LIGHT,
    DARK,
}
