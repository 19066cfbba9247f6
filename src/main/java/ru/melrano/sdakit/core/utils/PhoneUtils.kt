package ru.melrano.sdakit.core.utils

import java.security.MessageDigest
import java.util.regex.Pattern

object PhoneUtils {
    private const val RUS_CODE_COUNTRY_SYMBOL = "+7"
    private const val INTERNAL_CODE_COUNTRY_SYMBOL = '8'
    private const val PREFIX_CODE_SYMBOL = '9'
    private const val RUS_COUNTRY_SYMBOL = '7'
    private const val PHONE_NUMBER_LENGTH = 11

    fun getPhoneHash(phone: String): String {
        return synchronized(sha256) { getHash(sha256, phone) }
    }

    fun isPartOfPhone(source: String): Boolean {
        return PHONE_NUMBER_PATTERN.matcher(source).matches()
    }

    /**
     * Преобразует номер телефона в старом формате:
     * - +7 (999) XXX XX XX,
     * - 8 999 XXX XX XX,
     * - 89991234567
     * к формату "79991234567"
     * Если преобразование невозможно, либо полученная строка не является корректным номером телефона,то возвращается null
     */
    fun toSimpleFullString(source: String): String? =
        (toSimplePartString(source)?.takeIf { it.length == PHONE_NUMBER_LENGTH })

    /**
     * Strips everything but digits, rewrites a leading 9 or 8 into the 7 country form, and keeps
     * only results that start with 7 and have at most 11 digits. Partial input survives, so "8
     * 999" gives "7999". Empty or non-Russian input gives null.
     */
    fun toSimplePartString(source: String): String? {
        val digitString = normalized(source)
        val result = when {
            // A bare ten-digit mobile number gets the country digit added, e.g. "9991234567"
            // becomes "79991234567".
            digitString.startsWith(PREFIX_CODE_SYMBOL) -> "$RUS_COUNTRY_SYMBOL$digitString"
            digitString.startsWith(INTERNAL_CODE_COUNTRY_SYMBOL) -> {
                val correctEnding = digitString.substring(1, digitString.length)
                RUS_COUNTRY_SYMBOL + correctEnding
            }
            else -> digitString
        }
        return result.takeIf {
            it.startsWith(RUS_COUNTRY_SYMBOL) && it.length <= PHONE_NUMBER_LENGTH
        }
    }

    /**
     * Преобразует номер телефона в старом формате:
     * - +7 (999) XXX XX XX,
     * - 8 999 XXX XX XX,
     * - 89991234567,
     * - 9991234567
     * к формату "+7 (999) XXX-XX-XX"
     * Если преобразование невозможно, то возвращается null
     */
    fun formatted(source: String): String? {
        val partString = toSimplePartString(source)
        // Both parts can be null for very short input. For example, "7" gives just "+7", while a
        // null partString makes the whole result null.
        val firstPartFormatted = partString?.let { formatRuGeoAreaCode(it) }
        val secondPartFormatted = partString?.let { formatRuSubscriberNumber(it) }
        return partString?.let {
            "$RUS_CODE_COUNTRY_SYMBOL${firstPartFormatted?: ""}${secondPartFormatted?: ""}"
        }
    }

    /**
     * Возвращает строку вида " (999) " из номера телефона, состоящего только из цифр
     * Примеры:
     * - вход: 79991234567, выход " (999) "
     * - вход: 7999, выход " (999"
     * - вход: 7 -> null
     */
    private fun formatRuGeoAreaCode(onlyDigits: String): String? {
        return when {
            // Five or more digits means a subscriber digit follows, so the area code gets its
            // closing parenthesis. For example, "79991" gives " (999) ".
            onlyDigits.length >= 5 -> " (" + onlyDigits.substring(1, 4) + ") "
            onlyDigits.length >= 2 -> " (" + onlyDigits.substring(1)
            else                   -> null
        }
    }

    /**
     * Возвращает строку вида "123-45-67" из номера телефона, состоящего только из цифр
     * Примеры:
     * - вход: 79991234567 выход "123-45-67"
     * - вход: 79991234 выход "123-4"
     * - вход: 7999 -> null
     */
    private fun formatRuSubscriberNumber(onlyDigits: String): String? {
        return when {
            // For "79991234567" this takes [4,7) "123", [7,9) "45" and [9,) "67", giving
            // "123-45-67".
            onlyDigits.length >= 10 -> onlyDigits.substring(4, 7) + "-" + onlyDigits.substring(7, 9) + "-" + onlyDigits.substring(9)
            onlyDigits.length >= 8  -> onlyDigits.substring(4, 7) + "-" + onlyDigits.substring(7)
            onlyDigits.length >= 5  -> onlyDigits.substring(4)
            else                    -> null
        }
    }

    fun normalized(phone: String): String = phone.filter { char -> char.isDigit() }

    private val sha256 by lazy { MessageDigest.getInstance("SHA-256") }

    private const val SHA256_HASH_STRING_LEN = 64

    private fun getHash(digest: MessageDigest, value: String): String {
        // Kotlin's toByteArray encodes as UTF-8. Each of the 32 digest bytes becomes two lowercase
        // hex characters, giving 64 characters in total.
        val bytes = digest.digest(value.toByteArray())
        return StringBuilder(SHA256_HASH_STRING_LEN).apply {
            for (b in bytes) append(String.format("%02x", b))
        }.toString()
    }

    /**
     * An optional leading plus is followed by at least one digit, space, hyphen or parenthesis.
     * matches() requires the whole string, so letters or an empty string fail.
     */
    private val PHONE_NUMBER_PATTERN = Pattern.compile("\\+?[0-9\\s\\-()]+")
}
