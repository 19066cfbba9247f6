/*
 * Pairs each constant with a nullable string name; the twelve non-null names are all distinct.
 */
package ru.melrano.sdakit.messages.domain.models.meta

/**
 * Указываем тип источника перехода
 */
enum class ReasonType(
    val typeName: String?
) {
    TRAY("tray"),
    APP_LAUNCH_BUTTON("appLaunchButton"),
    SUGGEST("suggest"),
    CARD("card"),
    KPSS("lavashar"),
    LISTENING("listening"),
    KEYBOARD("keyboard"),
    SPOTTER("spotter"),
    AUTO_LISTENING("autoListening"),
    SHAZAM("shazam"),
    PUSH("push"),
    DEEPLINK("deeplink"),
    /**
     * This is the only constant whose typeName is null, so code reading typeName must handle null
     * here.
     */
    UNKNOWN(null),
    ;
}
