/*
 * Lets a message expose an id and child messages; defaults report none and ignore replacement.
 */
package ru.melrano.sdakit.messages.domain.models

public interface DynamicMessage {

    public val dynamicMessageId: String?
        get() = null

    public val childDynamicMessages: List<DynamicMessage>?
        get() = null

    public fun replaceChildDynamicMessage(index: Int, newMessage: DynamicMessage) {}
}
