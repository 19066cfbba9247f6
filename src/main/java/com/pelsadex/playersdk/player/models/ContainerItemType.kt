/*
 * Kinds of content container, such as release, playlist, podcast or radio.
 */
package com.pelsadex.playersdk.player.models

enum class ContainerItemType {
    WAVE,
    RELEASE,
    PLAYLIST,
    ARTIST,
    AUDIOBOOK,
    PODCAST,
    RADIO,
    LIST_OF_PLAYABLE_ITEMS;
}
