package ru.melrano.sdakit.core.graphics.config

import android.net.Uri
import androidx.annotation.Keep

@Keep
sealed class ImageUrlValidationPolicy {

    abstract fun getValidationStatus(
        url: String,
        checkHashFlag: CheckHashFeatureFlag
    ): ValidationStatus

    /**
     * Image validation policy based on list of whitelist hosts.
     *
     * @param [whitelist] list of whitelist hosts.
     *
     * @param [grayList] list of gray list hosts. Such hosts are not whitelisted, but are considered safe. Hash checking should be enabled to be able to use this hosts
     */
    @Keep
    data class HostWhiteList(
        val whitelist: List<String>,
        val grayList: List<String>
    ) : ImageUrlValidationPolicy() {

        /**
         * Hosts are parsed once at construction. Entries without a parseable host are dropped.
         */
        private val whiteHostsSet: HashSet<String> = whitelist.mapNotNull {
            extractHost(it)
        }.toHashSet()
        private val grayHostsSet: HashSet<String> = grayList.mapNotNull {
            extractHost(it)
        }.toHashSet()

        override fun getValidationStatus(
            url: String,
            checkHashFlag: CheckHashFeatureFlag
        ): ValidationStatus {
            // A URL without a host gives null, which never matches, because both sets drop nulls.
            val host = extractHost(url)
            // Order matters: whitelist hits are valid regardless of flags. With hash checks off,
            // other hosts are rejected. With the gray list off, every other host needs a hash.
            // Otherwise only gray hosts do.
            return when {
                whiteHostsSet.contains(host) -> ValidationStatus.VALID
                !checkHashFlag.isEnabled() -> ValidationStatus.NOT_VALID
                !checkHashFlag.grayListEnabled() -> ValidationStatus.CHECK_HASH_REQUIRED
                grayHostsSet.contains(host) -> ValidationStatus.CHECK_HASH_REQUIRED
                else -> ValidationStatus.NOT_VALID
            }
        }
    }

    /**
     * Image validation policy based on list of whitelist hosts.
     *
     * @param [whitelistProvider] provider of whitelist hosts. Images from other hosts require a hash check when it is enabled.
     */
    @Keep
    data class HashCheckValidationPolicy(
        val whitelistProvider: () -> List<String>
    ) : ImageUrlValidationPolicy() {
        override fun getValidationStatus(
            url: String,
            checkHashFlag: CheckHashFeatureFlag
        ): ValidationStatus {
            // The whitelist is read and parsed on every call, so provider changes apply at once.
            val whiteHostsSet = whitelistProvider().mapNotNull {
                extractHost(it)
            }.toHashSet()
            return when {
                whiteHostsSet.contains(extractHost(url)) -> ValidationStatus.VALID
                // Unlike HostWhiteList, disabling the hash check here makes non-whitelisted URLs
                // valid.
                checkHashFlag.isEnabled() -> ValidationStatus.CHECK_HASH_REQUIRED
                else -> ValidationStatus.VALID
            }
        }
    }

    @Keep
    object NoValidationPolicy : ImageUrlValidationPolicy() {
        override fun getValidationStatus(
            url: String,
            checkHashFlag: CheckHashFeatureFlag
        ): ValidationStatus {
            return ValidationStatus.VALID
        }
    }

    @Keep
    enum class ValidationStatus {
        VALID, NOT_VALID, CHECK_HASH_REQUIRED
    }

    companion object {
        private fun extractHost(url: String): String? = Uri.parse(url)?.host
    }
}
