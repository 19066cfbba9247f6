/*
 * Holds an optional light and dark color pair with value equality, where copyNotNull overlays new
 * values while keeping any value left unset.
 */
package sid.sdk.global.models

class SIDColorELK(
    val light: Int? = null,
    val dark: Int? = null
) {
    fun copyNotNull(
        light: Int? = this.light,
        dark: Int? = this.dark
    ): SIDColorELK {
        // When both arguments equal the current values, the same instance comes back and nothing
        // is allocated.
        if (light == this.light &&
            dark == this.dark
        ) {
            return this
        }

        // A null argument falls back to the current value, so copyNotNull(light = null) on light 5
        // still yields light 5 and cannot clear it.
        return SIDColorELK(
            light ?: this.light,
            dark ?: this.dark
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SIDColorELK

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = light ?: 0
        result = 31 * result + (dark ?: 0)
        return result
    }

    override fun toString(): String {
        return "SIDColor(light=$light, dark=$dark)"
    }
}
