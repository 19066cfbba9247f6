package ru.melrano.sdakit.messages.presentation.viewholders.analytics

/**
 * Used to track the place of a gallery in the hierarchy of widgets on screen
 */
interface AnalyticsWidgetGalleryStrategy {

    /**
     * After user scrolls through gallery or taps on some of its cards/categories
     *
     * @param type - type of navigation event (swiped cards or changed category of gallery)
     * @param lastVisibleCardIndex - index of last(visible) card in gallery
     * @param galleryId - id of gallery for analytics
     */
    fun onGallerySwipe(type: GalleryScrollType, lastVisibleCardIndex: Int, galleryId: String = "")

    /**
     * Possible actions to track user navigation in widgets
     *
     * CATEGORY_CHANGE - change gallery category
     * SWIPE - scroll through gallery cards
     */
    enum class GalleryScrollType {
        // Both kinds are reported through onGallerySwipe, whose galleryId may be omitted and then
        // defaults to empty.
        CATEGORY_CHANGE, SWIPE
    }
}
