package com.pelsadex.playersdk.errors

/** Why a container could not be added to the queue or played. */
enum class ContainerError {
    EMPTY_CONTAINER,
    UNREADABLE_CONTAINER,
}
