/*
 * Holds optional font resource IDs for semi-bold and medium weights. They merge field by field,
 * where null keeps the existing ID.
 */
package sid.sdk.core.global.models

class SIDFontsCore(
    val semiBoldResID: Int? = null,
    val mediumResID: Int? = null
) {

    /**
     * Example: (semiBold=10, medium=null).copyNotNull(null, 20) gives (10, 20). With no arguments,
     * the same instance is returned.
     */
    fun copyNotNull(
        semiBoldResID: Int? = this.semiBoldResID,
        mediumResID: Int? = this.mediumResID
    ): SIDFontsCore {
        return if (semiBoldResID == this.semiBoldResID && mediumResID == this.mediumResID) this
        else SIDFontsCore(
            semiBoldResID ?: this.semiBoldResID,
            mediumResID ?: this.mediumResID
        )
    }

    override fun toString(): String {
        return "SIDFonts(semiBoldResID=$semiBoldResID, mediumResID=$mediumResID)"
    }
}
