/*
 * Defines the closed set of ELK events published on the SDK event bus. Every event carries the
 * name of the container it came from, and subscribeForELKEvents filters on that name. These are
 * plain classes rather than data classes, so each one overrides toString to print its fields.
 * Equality stays by reference.
 */
package sid.sdk.elk.utils.events

import sid.sdk.core.global.utils.events.SIDEvents

sealed interface ELKEvents: SIDEvents {

    /**
     * Compared with the containerName filter given to subscribeForELKEvents. An event reaches a
     * subscriber only if that filter is empty or the names match exactly.
     */
    val containerName: String

    class OpenWidgetELK(val widgetName: String, val clickCallback: String, override val containerName: String): ELKEvents {
        override fun toString(): String =
            "OpenWidgetELK(widgetName='$widgetName', clickCallback='$clickCallback', containerName='$containerName')"
    }

    class ClickELK(val widgetName: String, override val containerName: String): ELKEvents {
        override fun toString(): String = "ClickELK(widgetName='$widgetName', containerName='$containerName')"
    }

    class ShowWidgetELK(val widgetName: String, override val containerName: String): ELKEvents {
        override fun toString(): String = "ShowWidgetELK(widgetName='$widgetName', containerName='$containerName')"
    }

    class ErrorELK(override val containerName: String): ELKEvents {
        override fun toString(): String = "ErrorELK(containerName='$containerName')"
    }

    class HideELK(override val containerName: String): ELKEvents {
        override fun toString(): String = "HideELK(containerName='$containerName')"
    }

    class ShowELK(override val containerName: String): ELKEvents {
        override fun toString(): String = "ShowELK(containerName='$containerName')"
    }

    /**
     * partnerErrorCode may be null, and toString prints it without quotes, so a missing code shows
     * as null.
     */
    class WidgetErrorELK(
        val widgetName: String,
        val httpStatusCode: Int,
        val partnerErrorCode: String?,
        override val containerName: String
    ): ELKEvents {
        override fun toString(): String =
            "WidgetErrorELK(widgetName='$widgetName', httpStatusCode=$httpStatusCode, partnerErrorCode=$partnerErrorCode, containerName='$containerName')"
    }

    class ReloadELK(override val containerName: String): ELKEvents {
        override fun toString(): String = "ReloadELK(containerName='$containerName')"
    }
}
