package ru.melrano.sdakit.core.utils

import android.text.InputFilter
import android.text.Spanned
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A filter for limiting the maximum length of input in an text fields.
 *
 * @param max The maximum number of characters allowed.
 */
class MaxLengthFilter(
    private val max: Int
) : InputFilter {

    /**
     * Subscribers see only events emitted after they subscribe.
     */
    private val exceedMaxLengthEventsSubject = PublishSubject.create<Boolean>()

    /**
     * Filters and modifies the input to comply with the maximum allowed length.
     *
     * @param source The source string being inserted or replaced.
     * @param start The start index of the source string to be inserted.
     * @param end The end index of the source string to be inserted.
     * @param dest The destination string where the filter is applied.
     * @param dstart The start index of the destination string where the filter is applied.
     * @param dend The end index of the destination string where the filter is applied.
     * @return The modified input or null if no modification is needed.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Room left once dest[dstart, dend) is replaced. For example, max 10, dest length 8 and 2
        // chars replaced give keep = 10 - 6 = 4.
        val keep = max - (dest.length - (dend - dstart))
        return when {
            // An empty result rejects the whole insertion.
            keep <= 0 -> {
                exceedMaxLengthEventsSubject.onNext(true)
                ""
            }
            // null accepts the source unchanged.
            keep >= end - start -> null
            else -> {
                var indexToCut = start + keep
                // If the last retained char is a high surrogate, back off by one so that
                // the surrogate pair is left untouched.
                if (Character.isHighSurrogate(source[indexToCut - 1])) {
                    indexToCut = indexToCut - 1
                    // Happens when keep is 1 and that char is a high surrogate, leaving nothing
                    // that can be inserted.
                    if (indexToCut == start) {
                        exceedMaxLengthEventsSubject.onNext(true)
                        return ""
                    }
                }

                val result = source.subSequence(start, indexToCut)
                if (result.length < source.length) {
                    // if there are chars in the original string that weren't retained, then
                    // we can say that a max length is reached
                    exceedMaxLengthEventsSubject.onNext(true)
                }
                result
            }
        }
    }

    /**
     * Returns an observable that emits events when the maximum allowed length is exceeded.
     *
     * @return An observable that emits events when the maximum allowed length
     * is exceeded.
     * The emitted value is always `true`.
     */
    fun observeExceedMaxLengthEvents(): Observable<*> = exceedMaxLengthEventsSubject
}
