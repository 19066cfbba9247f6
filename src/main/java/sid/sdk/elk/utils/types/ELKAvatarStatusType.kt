/*
 * Lists the avatar states that sendElkEvent sends under the avatar key.
 */
package sid.sdk.elk.utils.types

enum class ELKAvatarStatusType {

    ICON,
    INITIALS,
    DEFAULT,
    NOTHING

}
