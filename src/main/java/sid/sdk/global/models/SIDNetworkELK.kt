/*
 * Wraps an optional map of header names to values with value equality, where copyNotNull swaps in
 * a new map while keeping the current one when given null.
 */
package sid.sdk.global.models

class SIDNetworkELK(
    val headersELK: Map<String, String>? = null,
) {

    fun copyNotNull(
        headersELK: Map<String, String>? = this.headersELK,
    ): SIDNetworkELK {
        // Map equality compares entries, so a different map instance with the same entries still
        // returns this.
        if (headersELK == this.headersELK) {
            return this
        }

        // Passing null keeps the existing headers, so this method cannot remove them.
        return SIDNetworkELK(headersELK ?: this.headersELK)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SIDNetworkELK

        return headersELK == other.headersELK
    }

    override fun hashCode(): Int {
        return headersELK?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SIDNetwork(headersELK=$headersELK)"
    }
}
