package com.pelsadex.playersdk.models

/** Distribution channel (store) the host app was installed from. */
enum class a_2 {
    UNKNOWN,
    GOOGLE,
    NASHSTORE,
    RUSTORE,
    PALMSTORE,
    HUAWEI,
    SAMSUNG,
    XIAOMI,
    RUMARKET,
}
