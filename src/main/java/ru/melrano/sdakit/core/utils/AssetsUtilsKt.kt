/*
 * Copies an asset into the app's files directory on first use and returns that copy's absolute
 * path; any exception yields an empty string.
 */
package ru.melrano.sdakit.core.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream

public fun Context.loadFileFromAssets(fileName: String): String {
    return try {
        val appFile = File(filesDir, fileName)
        // An existing copy is reused as is, so a later change to the asset is not copied over.
        if (!appFile.exists()) {
            assets.open(fileName).use { inputStream ->
                FileOutputStream(appFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
        appFile.absolutePath
    } catch (e: Exception) {
        ""
    }
}
