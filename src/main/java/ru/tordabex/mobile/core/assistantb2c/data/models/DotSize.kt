package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

/**
 * Its section of the design/localization config; nothing reads its keys, so it holds none and
 * decoding skips them.
 */
@Serializable
class DotSize
