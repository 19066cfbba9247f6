package ru.melrano.sdakit.messages.presentation.viewholders.analytics

/**
 * The kind of gallery a view holder stands in.
 */
enum class NavigationType {
    GALLERY,
    CATEGORY_GALLERY
}
