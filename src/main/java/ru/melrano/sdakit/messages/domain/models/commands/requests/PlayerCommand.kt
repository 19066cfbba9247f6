package ru.melrano.sdakit.messages.domain.models.commands.requests

import org.json.JSONObject

import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command for the media player.
 */
interface PlayerCommand : Command {

    /**
     * Player data.
     */
    val playerData: JSONObject

    /**
     * Playback state.
     */
    val playbackState: JSONObject

}
