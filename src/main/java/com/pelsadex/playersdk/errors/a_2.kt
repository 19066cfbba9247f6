package com.pelsadex.playersdk.errors

/** Why a container could not be added to the queue or played. */
enum class a_2 {
    EMPTY_CONTAINER,
    UNREADABLE_CONTAINER,
}
