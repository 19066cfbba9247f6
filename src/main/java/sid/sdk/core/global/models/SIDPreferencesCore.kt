/*
 * Bundles theme colours and fonts into one preferences value and merges newer values over it.
 * merge calls copyNotNull, which merges each part with that part's own copyNotNull. Current values
 * are kept wherever the newer ones are null.
 */
package sid.sdk.core.global.models

class SIDPreferencesCore(
    val themeColor: SIDColorCore = SIDColorCore(),
    val fonts: SIDFontsCore = SIDFontsCore()
) {

    fun copyNotNull(
        themeColor: SIDColorCore = this.themeColor,
        fonts: SIDFontsCore = this.fonts
    ): SIDPreferencesCore {
        val mergedThemeColor = this.themeColor.copyNotNull(themeColor.light, themeColor.dark)
        val mergedFonts = this.fonts.copyNotNull(fonts.semiBoldResID, fonts.mediumResID)

        // Neither part class overrides equals, so == compares references here. It is true only
        // when both part merges returned their receiver.
        return if (mergedThemeColor == this.themeColor && mergedFonts == this.fonts) this
        else SIDPreferencesCore(
            mergedThemeColor,
            mergedFonts
        )
    }

    fun merge(newPreferences: SIDPreferencesCore) : SIDPreferencesCore {

        // This class does not override equals either, so only the very same instance skips the
        // merge. An equal-looking copy still goes through the field merge.
        return if (newPreferences == this) this
        else copyNotNull(
            themeColor = newPreferences.themeColor,
            fonts = newPreferences.fonts
        )

    }

    override fun toString(): String {
        return "SIDPreferencesCore(themeColor=$themeColor, fonts=$fonts)"
    }

}
