/*
 * Wraps an Android Context, exposed to Java as a plain field through @JvmField.
 */
package ru.rustore.sdk.metrics.internal

import android.content.Context

class ContextHolder(@JvmField val context: Context)
