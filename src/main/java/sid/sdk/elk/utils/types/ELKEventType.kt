/*
 * Lists the ELK event kinds that sendElkEvent sends under eventType.
 */
package sid.sdk.elk.utils.types

enum class ELKEventType {

    SHOW,
    CLICK,
    ERROR

}
