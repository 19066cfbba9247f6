package ru.melrano.sdakit.platform.layer.domain

/**
 * The requests the user canceled: what the server still sends for them is dropped.
 */
internal class CanceledMessageIdHolderImpl : CanceledMessageIdHolder {

    private val canceled = LinkedHashSet<Long>()

    fun cancel(messageId: Long) = synchronized(canceled) {
        canceled += messageId
        // Only the latest requests can still be answered.
        while (canceled.size > MAX_KEPT) canceled.remove(canceled.first())
    }

    fun isCanceled(messageId: Long): Boolean = synchronized(canceled) { messageId in canceled }

    private companion object {
        const val MAX_KEPT = 32
    }
}
