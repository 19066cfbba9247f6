/*
 * Lists three color modes, LIGHT, DARK and AUTO, with no logic attached.
 */
package sid.sdk.ui.models.root

enum class UIColorMode {
    LIGHT, DARK, AUTO
}
