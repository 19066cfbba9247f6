package ru.ok.tracer.utils

import android.content.Context
import java.io.File

/**
 * Private to this file, so only code in this file can build paths from this directory name.
 */
private const val TRACER_DIR_NAME = "tracer"

/**
 * Tracer's directory under the app's files, made on first use.
 */
fun tracerDir(context: Context): File = File(context.filesDir, TRACER_DIR_NAME).apply { mkdirs() }
