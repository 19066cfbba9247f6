package ru.melrano.sdakit.core.oggopus.domain

internal const val COMMENT_KEY_VALUE_DELIMITER = "="

/**
 * Deserializes native comment that contains single key-value pair in a format:
 * `[key]=[value]`
 */
internal fun deserializeComment(rawComment: String): OggOpusComment {
    // Splits on the first "=" only, so the value may itself contain "=";
    // e.g. "a=b=c" gives key "a" and value "b=c".
    val delimiterSplitParts = rawComment.split(COMMENT_KEY_VALUE_DELIMITER, limit = 2)
    if (delimiterSplitParts.size == 2) {
        return OggOpusComment(
            key = delimiterSplitParts[0],
            value = delimiterSplitParts[1]
        )
    } else {
        throw RuntimeException("Failed to parse Ogg/Opus comment: rawComment=$rawComment")
    }
}

/**
 * Deserializes native comments.
 */
internal fun deserializeComments(nativeGetComments: Array<String>): List<OggOpusComment> {
    // One malformed entry makes the whole call throw, so no partial list is returned. An empty
    // array gives an empty list.
    return nativeGetComments.map { rawComment -> deserializeComment(rawComment) }.toList()
}

/**
 * Serializes comment into native comment that contains single key-value pair in a format:
 * `[key]=[value]`
 */
internal fun serializeComment(comment: OggOpusComment): String =
    "${comment.key}$COMMENT_KEY_VALUE_DELIMITER${comment.value}"

/**
 * Serializes comments.
 */
internal fun serializeComments(comments: List<OggOpusComment>): Array<String> {
    return comments.map { comment -> serializeComment(comment) }.toTypedArray()
}
