package ru.ok.tracer.utils

/**
 * Private to this file, so only code in this file can build paths from this directory name.
 */
private const val TRACER_DIR_NAME = "tracer"
