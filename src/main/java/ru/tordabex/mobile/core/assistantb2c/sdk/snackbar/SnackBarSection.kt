package ru.tordabex.mobile.core.assistantb2c.sdk.snackbar

import kotlinx.serialization.Serializable

/**
 * Assistant SDK localization of one snack-bar kind; nothing reads its keys, so it holds none and
 * decoding skips them.
 */
@Serializable
class SnackBarSection
