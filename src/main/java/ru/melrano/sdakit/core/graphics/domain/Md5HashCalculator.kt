package ru.melrano.sdakit.core.graphics.domain

import java.io.File

/**
 * Calculates MD5 hash for the specified file. For producing MD5 hash
 * invoke [FileUtils.md5] with appropriate file.
 */
interface Md5HashCalculator {
    /**
     * Calculates MD5 hash.
     */
    fun getHash(file: File): String?
}
