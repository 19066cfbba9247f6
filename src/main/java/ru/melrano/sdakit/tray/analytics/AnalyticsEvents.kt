package ru.melrano.sdakit.tray.analytics

import ru.melrano.sdakit.core.analytics.domain.Analytics

// —————————————————————— TRAY ——————————————————————
fun Analytics.onTrayShow() =
    logEvent("assistant_tray_show")
