/*
 * Computes a file's MD5 through FileUtils and logs failures without changing the result: a null
 * hash is reported as an error and passed back to the caller as null.
 */
package ru.melrano.sdakit.core.graphics.domain

import java.io.File
import javax.inject.Inject
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.utils.FileUtils

internal class Md5HashCalculatorImpl @Inject constructor(
    loggerFactory: LoggerFactory
) : Md5HashCalculator {

    private val logger = loggerFactory.get("Md5HashCalculatorImpl")

    /**
     * The also block returns the hash untouched, so callers such as the hash validator still see
     * null on failure.
     */
    override fun getHash(file: File): String? = with(FileUtils) { file.md5() }.also {
        if (it == null) {
            val category = LogCategory.COMMON
            // This error report is sent regardless of the log mode.
            logger.logInternals.sendError("Can't get file MD5", null)
            val logInternals = logger.logInternals
            val tag = logger.tag
            // Local output only when logging is forced on
            if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                logInternals.coreLogger.e(logInternals.prepareTag(tag), "Can't get file MD5", null)
                logInternals.handleLogRepo(tag, category, "Can't get file MD5")
            }
        }
    }
}
