/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package com.pelsadex.playersdk.core.event

class IllegalThreadException(message: String?) : RuntimeException(message)
