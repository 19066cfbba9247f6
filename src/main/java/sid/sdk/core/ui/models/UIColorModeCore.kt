package sid.sdk.core.ui.models

/**
 * Объекты класса [UIColorModeCore] задают цветовую тему работы интерфейса SID SDK.
 */
public enum class UIColorModeCore {

    /**
     * Обозначает светлый режим работы интерфейса SID SDK.
     */
    LIGHT,

    /**
     * Обозначает темный режим работы интерфейса SID SDK.
     */
    DARK,

    /**
     * Обозначает автоматический режим работы интерфейса SID SDK.
     */
    AUTO
}
