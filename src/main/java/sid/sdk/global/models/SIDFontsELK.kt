/*
 * Holds optional semi-bold and medium font resource IDs with value equality, where copyNotNull
 * merges new IDs over the current ones.
 */
package sid.sdk.global.models

/**
 * All the fields in [SIDFontsELK] accept only valid font resources
 * */
class SIDFontsELK(
    val semiBoldResID: Int? = null,
    val mediumResID: Int? = null
) {
    /**
     * Unset arguments default to the current IDs, so copyNotNull(mediumResID = 7) changes only the
     * medium font.
     */
    fun copyNotNull(
        semiBoldResID: Int? = this.semiBoldResID,
        mediumResID: Int? = this.mediumResID,
    ): SIDFontsELK {
        // Identical arguments return this instance rather than an equal copy.
        if (
            semiBoldResID == this.semiBoldResID &&
            mediumResID == this.mediumResID
        ) {
            return this
        }

        // Null arguments keep the current IDs, so an ID once set can never be cleared through this
        // method.
        return SIDFontsELK(
            semiBoldResID ?: this.semiBoldResID,
            mediumResID ?: this.mediumResID
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SIDFontsELK

        if (semiBoldResID != other.semiBoldResID) return false
        if (mediumResID != other.mediumResID) return false

        return true
    }

    override fun hashCode(): Int {
        // With null as 0, IDs (3, 4) hash to 3 * 31 + 4 = 97.
        var result = semiBoldResID ?: 0
        result = 31 * result + (mediumResID ?: 0)
        return result
    }

    override fun toString(): String {
        return "SIDFonts(semiBoldResID=$semiBoldResID, mediumResID=$mediumResID)"
    }
}
