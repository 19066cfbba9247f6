package ru.melrano.sdakit.dialog.domain.antifraud

import androidx.annotation.Keep

/**
 * Interface for collect information about user and user device to support fraud-protection system.
 */
@Keep
interface AntiFraud {

    fun getKav(): String?

    fun getUid(): String?

    companion object {
        // Default for hosts without fraud protection; both getters return null, so callers must
        // handle null.
        @Keep
        fun empty(): AntiFraud = EmptyAntiFraud()

        private class EmptyAntiFraud : AntiFraud {
            override fun getKav(): String? = null

            override fun getUid(): String? = null
        }
    }
}
