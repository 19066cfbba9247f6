package ru.melrano.sdakit.messages.presentation.viewholders.analytics

/**
 * Used to track user navigation through widgets(cards, galleries, etc)
 *
 * @see ru.melrano.sdakit.messages.presentation.viewholders.analytics.AnalyticsWidgetGalleryStrategy
 */
interface AnalyticsWidgetViewHolder {

    /**
     * Total count of all cards in gallery, including hidden ones
     */
    fun getCardsCountTotal(): Int {
        // Zero by default, so no cards are counted unless a holder overrides this.
        return 0
    }

    /**
     * Analytics of gallery itself
     */
    fun getLogId(): String? {
        // Null by default; holders without a gallery log id need not override.
        return null
    }

    /**
     * Defines whether view holder is in some kind of gallery and in which
     *
     * @return null if not a gallery
     */
    fun getNavigationType(): NavigationType?
}
