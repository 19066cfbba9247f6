/*
 * Holds optional light and dark colour values that merge field by field, where null means keep the
 * existing value.
 */
package sid.sdk.core.global.models

class SIDColorCore(
    val light: Int? = null,
    val dark: Int? = null,
) {

    /**
     * Example: (light=1, dark=2).copyNotNull(null, 5) gives (1, 5). Null never clears a value, and
     * with no arguments the same instance is returned.
     */
    fun copyNotNull(
        light: Int? = this.light,
        dark: Int? = this.dark
    ): SIDColorCore {
        return if (light == this.light && dark == this.dark) this
        else SIDColorCore(
            light ?: this.light,
            dark ?: this.dark
        )
    }

    override fun toString(): String {
        return "SIDColor(light=$light, dark=$dark)"
    }

}
