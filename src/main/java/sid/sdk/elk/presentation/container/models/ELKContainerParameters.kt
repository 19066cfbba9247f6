/*
 * Holds the settings of one ELK container (name, version, animation flag and dimensions) with
 * value equality over three of them.
 */
package sid.sdk.elk.presentation.container.models

import sid.sdk.global.models.SIDDimensionsELK

class ELKContainerParameters(
    val containerName: String? = null,
    val containerVersion: Int? = null,
    val isAnimateContentSize: Boolean = false,
    val dimensions: SIDDimensionsELK = SIDDimensionsELK()
) {
    /**
     * Compares only version, name and dimensions, so two instances that differ only in
     * isAnimateContentSize are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ELKContainerParameters

        if (containerVersion != other.containerVersion) return false
        if (containerName != other.containerName) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal instances share a hash, and
        // a null version or name counts as 0.
        var result = containerVersion ?: 0
        result = 31 * result + (containerName?.hashCode() ?: 0)
        result = 31 * result + dimensions.hashCode()
        return result
    }
}
