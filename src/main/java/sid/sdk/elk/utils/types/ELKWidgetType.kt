/*
 * Lists the ELK widget kinds that sendElkEvent sends under widgetType.
 */
package sid.sdk.elk.utils.types

enum class ELKWidgetType {

    ROOT,
    USER_INFO_MINI,
    INFO_CARD,
    INFO_CARD_LARGE,
    INFO_CARD_LONG,
    OFFER,
    BADGE

}
