/*
 * Bundles a result string with links and first/last index pairs; all default to empty or zero.
 */
package modern.payments.crossoversdk.util.data

data class ParsedStringData(
    val resultString: String = String(),
    val links: List<String> = listOf(),
    val substringIndexes: List<SubstringIndexes> = listOf()
) {
    data class SubstringIndexes(
        var firstIndex: Int = 0,
        var lastIndex: Int = 0
    )
}
