/*
 * Holds a result string plus its links and substring index ranges, all empty by default.
 */
package modern.payments.clientBle.util.data

data class ParsedStringData(
    val resultString: String = "",
    val links: List<String> = listOf(),
    val substringIndexes: List<SubstringIndexes> = listOf()
) {
    data class SubstringIndexes(var firstIndex: Int = 0, var lastIndex: Int = 0)
}
