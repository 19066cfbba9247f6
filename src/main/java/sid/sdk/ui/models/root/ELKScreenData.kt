package sid.sdk.ui.models.root

import sid.sdk.elk.presentation.container.models.ELKContainerParameters

/** Which screen of the ELK an [ELKScreenData] is for. */
enum class ELKScreenType {
    MAIN_SCREEN
}

/**
 * The data of one ELK container: what to load (its container and version) and, once loaded, its
 * widgets.
 */
internal class ELKScreenData(
    override val containerName: String,
    override val widgetName: String,
    override val load: String,
    val screenType: ELKScreenType,
    override val widgets: List<*> = emptyList<Any>(),
) : ELKData {
    override val type: String
        get() = screenType.name
    override val loadLite: String
        get() = load
    override val isFill: Boolean
        get() = widgets.isNotEmpty()
    override val isLiteELK: Boolean
        get() = false

    override fun replaceWidgets(widgets: List<*>): ELKData =
        ELKScreenData(containerName, widgetName, load, screenType, widgets)

    companion object {
        /** What a container loads: its name and the version of its data. */
        fun load(parameters: ELKContainerParameters): String =
            (parameters.containerName ?: "main") + "@" + (parameters.containerVersion ?: 0)
    }
}
