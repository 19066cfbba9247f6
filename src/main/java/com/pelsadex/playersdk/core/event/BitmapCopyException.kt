/*
 * Exception that carries only a message string, with no cause.
 */
package com.pelsadex.playersdk.core.event

class BitmapCopyException : Exception {
    constructor(message: String?) : super(message)
}
