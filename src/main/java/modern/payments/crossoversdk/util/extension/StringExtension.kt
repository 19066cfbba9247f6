/*
 * Standalone string helpers for money, Base64, URLs, colours, currency symbols, spacing, tagged
 * links and phone numbers. Money text such as "1 234,56" becomes 123456 minor units. The double
 * goes through its decimal text, so BigDecimal multiplies the written digits, and any fraction
 * below one unit is cut off.
 */
package modern.payments.crossoversdk.util.extension

import android.util.Base64
import android.util.Patterns
import java.math.BigDecimal
import java.net.URI
import modern.payments.crossoversdk.util.data.ParsedStringData

/**
 * CORE
 */
internal fun String.moneyToLong() = replace(" ", "")
    .replace(',', '.')
    .toDoubleOrNull()
    ?.let { BigDecimal(it.toString()).multiply(BigDecimal.valueOf(100)).toLong() }

internal fun String.substrings(regexPattern: Regex): Sequence<MatchResult> {
    return regexPattern.findAll(this)
}

/* Returns null if the string is null or blank, otherwise the string itself */
internal fun String?.getValueOrNull(): String? {
    if (this.isNullOrBlank()) return null
    return this
}

/**
 * BASE64
 */
internal fun String.decodeBase64() = String(
    Base64.decode(this, Base64.DEFAULT)
)

/**
 * URL
 */
internal fun String.toUrl() = "https://$this"

// Returns the path part of the URL
internal fun String.stripDomainUrl(): String {
    return try {
        val url = URI(this)
        url.path ?: ""
    } catch (e: Exception) {
        this.substringAfter("//", this).let {
            "/${it.substringAfter("/", it)}"
        }
    }
}

/**
 * HEX
 */
internal fun String.convertToArgbInt(): Int? {
    val hex = this.removePrefix("#")
    return when (hex.length) {
        6 -> {
            // Six hex digits get full alpha, so "#FF0000" becomes 0xFFFF0000.
            hex.toIntOrNull(16)?.or(0xFF000000.toInt())
        }

        8 -> {
            // The value is parsed as a Long because values such as "FF000000" overflow Int, and
            // toInt keeps the same 32 bits.
            hex.toLongOrNull(16)?.toInt()
        }

        else -> null
    }
}

/**
 * Number formatting
 */
internal fun String.addNegativeSymbol(isNegative: Boolean): String {
    return if (isNegative) "-$this" else this
}

/**
 * Payment currency
 */
internal fun String.iso4217ToSymbol() = when (this) {
    "643" -> "₽"
    "810" -> "₽"
    else -> ""
}

/**
 * Collects the links and the <url=>...</url> ranges and returns them with the cleaned string
 */
internal fun String.parseStringWithUrl(): ParsedStringData {
    var parsedStringData = ParsedStringData()

    // URLs are cut out first, so the tag indexes below refer to the text without them.
    var cleanString: String = Patterns.WEB_URL.toString()
        .toRegex()
        .replace(this) {
            val links: MutableList<String> = parsedStringData.links.toMutableList()
            links.add(it.value)
            parsedStringData = parsedStringData.copy(links = links)
            ""
        }
    while (cleanString.contains("<url=>") && cleanString.contains("</url>")) {
        val openTagStart: Int = "<url=>".toRegex().find(cleanString)!!.range.first
        // Subtracting the six characters of "<url=>" gives the closing tag's index once the
        // opening tag is gone, which serves as an exclusive end. For example, "a<url=>bc</url>"
        // gives 1 and 3, which is "bc" in "abc".
        val openTagEnd: Int = "</url>".toRegex().find(cleanString)!!.range.first - 6
        cleanString = cleanString.replaceFirst("<url=>", "").replaceFirst("</url>", "")
        val substringList: MutableList<ParsedStringData.SubstringIndexes> =
            parsedStringData.substringIndexes.toMutableList()
        substringList.add(ParsedStringData.SubstringIndexes(openTagStart, openTagEnd))
        parsedStringData = parsedStringData.copy(substringIndexes = substringList)
    }
    parsedStringData = parsedStringData.copy(resultString = cleanString)
    return parsedStringData
}

/* Splitting and inserting two spaces between the characters */
internal fun String.formatWithSpaces(): String {
    if (this.isEmpty()) return this
    // For example, "123" becomes "1  2  3".
    return this.toCharArray()
        .joinToString(prefix = "", postfix = "", separator = "  ")
}

internal fun String.escapeLineBreaks() = this.replace("\n", "")

internal fun String.findPhoneNumberMatch(): MatchResult? {
    // A match needs two or more digits and allows a plus, spaces, hyphens and brackets between
    // them, so "42" also matches.
    val phoneRegex = "(?<!\\d)\\+?\\d[\\d\\s\\-()]*\\d(?!\\d)".toRegex()
    return phoneRegex.find(this)
}
