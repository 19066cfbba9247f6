/*
 * Declares the contract for ELK screen data, with widget replacement returning a new ELKData.
 */
package sid.sdk.ui.models.root

interface ELKData {
    val type: String
    val widgets: List<*>
    val containerName: String
    val widgetName: String
    val load: String
    val loadLite: String
    val isFill: Boolean
    val isLiteELK: Boolean

    fun replaceWidgets(widgets: List<*>): ELKData
}
