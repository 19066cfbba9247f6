/*
 * Accepts a downloaded file only when its MD5 matches the expected hash, ignoring letter case.
 */
package ru.melrano.sdakit.core.graphics.domain

import java.io.File
import java.util.Locale
import javax.inject.Inject

internal class RemoteImageHashValidatorImpl @Inject constructor(
    private val md5HashCalculator: Md5HashCalculator
) : RemoteImageHashValidator {

    override fun isCorrect(file: File, hash: String?): Boolean {
        return if (hash == null) {
            false
        } else {
            // A null computed hash compares unequal, so unreadable files fail too.
            md5HashCalculator.getHash(file)?.uppercase(Locale.ENGLISH) ==
                    hash.uppercase(Locale.ENGLISH)
        }
    }
}
