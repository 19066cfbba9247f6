/*
 * Holds three optional integer dimensions with value equality and hashing, and copyNotNull builds
 * a merged copy in which a non-null argument replaces its field and a null one keeps it.
 */
package sid.sdk.global.models

class SIDDimensionsELK(
    val elkHorizontalPadding: Int? = null,
    val elkSpaceUserInfoMini: Int? = null,
    val elkMinimalLoaderContainerHeight: Int? = null,
) {

    /**
     * The third parameter, elkLoaderHeight, feeds elkMinimalLoaderContainerHeight.
     */
    fun copyNotNull(
        elkHorizontalPadding: Int? = this.elkHorizontalPadding,
        elkSpaceUserInfoMini: Int? = this.elkSpaceUserInfoMini,
        elkLoaderHeight: Int? = this.elkMinimalLoaderContainerHeight,
    ): SIDDimensionsELK {
        // All three must match to reuse this instance; one differing argument, even null, forces a
        // new object.
        if (
            elkHorizontalPadding == this.elkHorizontalPadding &&
            elkLoaderHeight == this.elkMinimalLoaderContainerHeight &&
            elkSpaceUserInfoMini == this.elkSpaceUserInfoMini
        ) {
            return this
        }

        // Arguments are positional, so they must follow the constructor order: padding, user-info
        // space, loader height. From (16, null, 40), copyNotNull(elkSpaceUserInfoMini = 8) gives
        // (16, 8, 40).
        return SIDDimensionsELK(
            elkHorizontalPadding ?: this.elkHorizontalPadding,
            elkSpaceUserInfoMini ?: this.elkSpaceUserInfoMini,
            elkLoaderHeight ?: this.elkMinimalLoaderContainerHeight
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SIDDimensionsELK

        if (elkHorizontalPadding != other.elkHorizontalPadding) return false
        if (elkSpaceUserInfoMini != other.elkSpaceUserInfoMini) return false
        if (elkMinimalLoaderContainerHeight != other.elkMinimalLoaderContainerHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so (1, 2, 3) hashes to (1 * 31 + 2) * 31 + 3 = 1026, the same
        // as the unequal (1, 2, 3) with any zero swapped for null.
        var result = elkHorizontalPadding ?: 0
        result = 31 * result + (elkSpaceUserInfoMini ?: 0)
        result = 31 * result + (elkMinimalLoaderContainerHeight ?: 0)
        return result
    }

    override fun toString(): String {
        // The third field is labelled elkLoaderHeight here, matching the copyNotNull parameter
        // name.
        return "SIDDimensionsELK(elkHorizontalPadding=$elkHorizontalPadding, elkSpaceUserInfoMini=$elkSpaceUserInfoMini, elkLoaderHeight=$elkMinimalLoaderContainerHeight)"
    }
}
