package ru.ok.tracer.disk.usage

import android.content.Context
import java.io.File
import ru.ok.tracer.Tracer
import ru.ok.tracer.utils.TracerLogger

/**
 * Measures how much the app keeps on disk (files and cache) and puts the totals into Tracer's
 * properties, so crash reports carry them.
 */
object DiskUsageTracker {
    fun start(context: Context) {
        val files = sizeOf(context.filesDir)
        val cache = sizeOf(context.cacheDir)
        Tracer.setString("diskUsage.filesBytes", files.toString())
        Tracer.setString("diskUsage.cacheBytes", cache.toString())
        TracerLogger.log("Disk usage: files=$files cache=$cache")
    }

    private fun sizeOf(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { sizeOf(it) } ?: 0
    }
}
