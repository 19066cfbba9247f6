package ru.ok.tracer.crash.report

import android.content.Context
import java.io.File
import ru.ok.tracer.Tracer
import ru.ok.tracer.utils.TracerLogger
import ru.ok.tracer.utils.tracerDir

/**
 * Tracer's crash reporter: an uncaught exception is written, with Tracer's system info and the
 * lines and non-fatals of TracerCrashReport, to tracer/crash-<time>.txt; then the handler that
 * was installed before runs.
 */
object CrashReport {
    @Volatile
    private var installed = false

    @Synchronized
    fun install(context: Context) {
        if (installed) return
        installed = true
        val appContext = context.applicationContext ?: context
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                write(appContext, thread, throwable)
            } catch (e: Throwable) {
                TracerLogger.log("Failed to write crash report: $e")
            }
            previous?.uncaughtException(thread, throwable)
        }
        TracerLogger.log("Crash report installed")
    }

    fun write(context: Context, thread: Thread, throwable: Throwable): File {
        val file = File(tracerDir(context), "crash-${System.currentTimeMillis()}.txt")
        file.printWriter().use { out ->
            out.println("thread: ${thread.name}")
            Tracer.systemInfo().forEach { (k, v) -> out.println("$k: $v") }
            out.println("--- log")
            TracerCrashReport.lines().forEach { out.println(it) }
            out.println("--- non-fatals")
            TracerCrashReport.throwables().forEach { out.println(it) }
            out.println("--- crash")
            out.println(android.util.Log.getStackTraceString(throwable))
        }
        return file
    }
}
