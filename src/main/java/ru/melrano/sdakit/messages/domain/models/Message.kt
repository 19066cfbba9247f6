/*
 * Base message contract over DynamicMessage; author, visibility and JSON are read-only, while
 * enabled and timestamp can change.
 */
package ru.melrano.sdakit.messages.domain.models

import org.json.JSONObject

public interface Message : DynamicMessage {

    public val author: Author

    public val isVisible: Boolean

    public val json: JSONObject

    public var isEnabled: Boolean

    public var timestamp: Long
}
