package sid.sdk.global.models

/**
 * Customized SID widget's preferences settings.
 *
 * @property texts                  Preferred SID'S texts configuration. See [SIDTextsELK] for more information.
 * @property themeColor             Preferred SID'S theme color configuration. See [SIDColorELK] for more information.
 * @property primaryColor           Preferred SID'S primary color configuration. See [SIDColorELK] for more information.
 * @property secondaryColor         Preferred SID'S secondary color configuration. See [SIDColorELK] for more information.
 * @property warningColor           Preferred SID'S warning color configuration. See [SIDColorELK] for more information.
 * @property widgetBackgroundColor  Preferred SID'S background color configuration. See [SIDColorELK] for more information.
 * @property fonts                  Preferred SID'S fonts configuration. See [SIDFontsELK] for more information.
 * @property network                Preferred SID'S network configuration. See [SIDNetworkELK] for more information.
 * @property elkErrorType           Type of error, see [SIDErrorTypesELK].
 * @constructor Initializes and instance of the SIDPreferences model.
 */
data class SIDPreferencesELK (
    val texts: SIDTextsELK = SIDTextsELK(),
    val themeColor: SIDColorELK = SIDColorELK(),
    val primaryColor: SIDColorELK = SIDColorELK(),
    val secondaryColor: SIDColorELK = SIDColorELK(),
    val warningColor: SIDColorELK = SIDColorELK(),
    val widgetBackgroundColor: SIDColorELK = SIDColorELK(),
    val fonts: SIDFontsELK = SIDFontsELK(),
    val network: SIDNetworkELK = SIDNetworkELK(),
    val elkErrorType: SIDErrorTypesELK? = null,

){
    /**
     * Custom copy function that copies the model instance only when new arguments are not null.
     *
     * @param texts                 Preferred SID'S texts configuration. See [SIDTextsELK] for more information.
     * @param themeColor            Preferred SID'S theme color configuration. See [SIDColorELK] for more information.
     * @param primaryColor          Preferred SID'S primary color configuration. See [SIDColorELK] for more information.
     * @param secondaryColor        Preferred SID'S secondary color configuration. See [SIDColorELK] for more information.
     * @param warningColor          Preferred SID'S warning color configuration. See [SIDColorELK] for more information.
     * @param widgetBackgroundColor Preferred SID'S background color configuration. See [SIDColorELK] for more information.
     * @param fonts                 Preferred SID'S fonts configuration. See [SIDFontsELK] for more information.
     * @param network               Preferred SID'S network configuration. See [SIDNetworkELK] for more information.
     * @param elkErrorType          Type of error, see [SIDErrorTypesELK].
     */
    fun copyNotNull(
        texts: SIDTextsELK = this.texts,
        themeColor: SIDColorELK = this.themeColor,
        primaryColor: SIDColorELK = this.primaryColor,
        secondaryColor: SIDColorELK = this.secondaryColor,
        widgetBackgroundColor: SIDColorELK = this.widgetBackgroundColor,
        warningColor: SIDColorELK = this.warningColor,
        fonts: SIDFontsELK = this.fonts,
        elkErrorType: SIDErrorTypesELK? = this.elkErrorType,
        network: SIDNetworkELK = this.network,
    ): SIDPreferencesELK {

        // A null incoming error type keeps the current one, so neither this function nor merge can
        // clear an error type once set.
        val newErrorType = if(elkErrorType == null){
            this.elkErrorType
        } else {
            elkErrorType
        }

        // Each component merges field by field through its own copyNotNull, so the incoming values
        // are applied on top of the current ones, not swapped in whole. For texts, current (title
        // "T", button "B") with incoming (title "X", button null) gives (title "X", button "B").
        val newTexts = this.texts.copyNotNull(
            texts.titleError,
            texts.descriptionError,
            texts.buttonError
        )
        val newThemeColor = this.themeColor.copyNotNull(
            themeColor.light,
            themeColor.dark,
        )
        val newPrimaryColor = this.primaryColor.copyNotNull(
            primaryColor.light,
            primaryColor.dark,
        )
        val newSecondaryColor = this.secondaryColor.copyNotNull(
            secondaryColor.light,
            secondaryColor.dark,
        )
        val newWidgetBackgroundColor = this.widgetBackgroundColor.copyNotNull(
            widgetBackgroundColor.light,
            widgetBackgroundColor.dark,
        )
        val newWarningColor = this.warningColor.copyNotNull(
            warningColor.light,
            warningColor.dark,
        )
        val newFonts = this.fonts.copyNotNull(
            fonts.semiBoldResID,
            fonts.mediumResID
        )
        val newNetwork = this.network.copyNotNull(
            network.headersELK,
        )

        // If every merged part equals the current one, the existing instance is returned rather
        // than an equal copy.
        return if (
            newTexts == this.texts &&
            newThemeColor == this.themeColor &&
            newPrimaryColor == this.primaryColor &&
            newSecondaryColor == this.secondaryColor &&
            newWidgetBackgroundColor == this.widgetBackgroundColor &&
            newWarningColor == this.warningColor &&
            newFonts == this.fonts &&
            newNetwork == this.network &&
            elkErrorType == this.elkErrorType) {
            this
        } else {
            // Arguments are named here, so their order need not match the constructor's.
            SIDPreferencesELK(
                texts = newTexts,
                themeColor = newThemeColor,
                primaryColor = newPrimaryColor,
                secondaryColor = newSecondaryColor,
                warningColor = newWarningColor,
                widgetBackgroundColor = newWidgetBackgroundColor,
                fonts = newFonts,
                network = newNetwork,
                elkErrorType = if (elkErrorType == null) { this.elkErrorType } else { newErrorType },
            )
        }
    }

    /**
     * Merges two [SIDPreferencesELK] objects.
     *
     * @param newPreferences A new [SIDPreferencesELK] object.
     */
    fun merge(newPreferences: SIDPreferencesELK): SIDPreferencesELK {
        // Equal preferences short-circuit to this instance. Otherwise every field of
        // newPreferences goes through copyNotNull, so a default-constructed newPreferences leaves
        // the texts unchanged. For example, merging SIDPreferencesELK(texts =
        // SIDTextsELK(titleError = "A")) into preferences whose texts hold buttonError "B" yields
        // texts with titleError "A" and buttonError "B".
        return if (newPreferences == this) {
            this
        } else {
            this.copyNotNull(
                texts = newPreferences.texts,
                themeColor = newPreferences.themeColor,
                primaryColor = newPreferences.primaryColor,
                secondaryColor = newPreferences.secondaryColor,
                widgetBackgroundColor = newPreferences.widgetBackgroundColor,
                warningColor = newPreferences.warningColor,
                fonts = newPreferences.fonts,
                elkErrorType = newPreferences.elkErrorType,
                network = newPreferences.network,
            )
        }
    }

    /**
     * Compares the same nine properties that hashCode mixes. Keep the two in step when a property
     * is added, or equal objects may hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SIDPreferencesELK) {
            return (
                    this.texts == other.texts &&
                            this.themeColor == other.themeColor &&
                            this.primaryColor == other.primaryColor &&
                            this.secondaryColor == other.secondaryColor &&
                            this.warningColor == other.warningColor &&
                            this.widgetBackgroundColor == other.widgetBackgroundColor &&
                            this.fonts == other.fonts &&
                            this.network == other.network &&
                            this.elkErrorType == other.elkErrorType
                    )
        }
        return false
    }

    /**
     * Standard 31-based hash over the properties in declaration order. Reordering them changes the
     * hash values but not equality.
     */
    override fun hashCode(): Int {
        var result = this.texts.hashCode()
        result = 31 * result + this.themeColor.hashCode()
        result = 31 * result + this.primaryColor.hashCode()
        result = 31 * result + this.secondaryColor.hashCode()
        result = 31 * result + this.warningColor.hashCode()
        result = 31 * result + this.widgetBackgroundColor.hashCode()
        result = 31 * result + this.fonts.hashCode()
        result = 31 * result + this.network.hashCode()
        // The null-safe hashCode extension returns 0 when elkErrorType is null.
        result = 31 * result + this.elkErrorType.hashCode()
        return result
    }

    /**
     * The label is "SIDPreferences", not the class name, so log output shows that name.
     */
    override fun toString(): String {
        return "SIDPreferences(" +
                "texts=" + this.texts + ", " +
                "themeColor=" + this.themeColor + ", " +
                "primaryColor=" + this.primaryColor + ", " +
                "secondaryColor=" + this.secondaryColor + ", " +
                "warningColor=" + this.warningColor + ", " +
                "widgetBackgroundColor=" + this.widgetBackgroundColor + ", " +
                "fonts=" + this.fonts + ", " +
                "network=" + this.network + ", " +
                "elkErrorType=" + this.elkErrorType + ")"
    }
}
