/*
 * Declares a source for a feedback email address; the companion's defaultEmail() returns a private
 * implementation whose getEmail() always gives an empty string.
 */
package ru.melrano.sdakit.dialog.domain

import androidx.annotation.Keep

/**
 * Interface for retrieving a feedback email address.
 */
@Keep
interface FeedbackEmailSource {
    fun getEmail(): String

    companion object {
        @Keep
        fun defaultEmail(): FeedbackEmailSource {
            return EmptyFeedbackEmailSource()
        }

        private class EmptyFeedbackEmailSource : FeedbackEmailSource {
            override fun getEmail(): String = ""
        }
    }
}
