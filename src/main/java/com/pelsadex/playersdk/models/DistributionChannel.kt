package com.pelsadex.playersdk.models

/** Distribution channel (store) the host app was installed from. */
enum class DistributionChannel {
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
