package ru.selranex.friendsonmap.data

import org.json.JSONObject
import org.json.JSONTokener
import ru.selranex.friendsonmap.domain.entity.Command
import ru.selranex.friendsonmap.domain.entity.PushCommand

class PushParser {
    companion object {
        private const val commandKey = "command"
        private const val frequencyKey = "frequency"
        private const val pushIdKey = "push_id"
        private const val tsKey = "ts"
        private const val radiusKey = "geofence_radius"
        private const val cmdStartFast = "start-sending-location-fast"
        private const val cmdStartSlow = "start-sending-location-slow"
        private const val cmdStop = "stop-sending-location"

        /**
         * Produces the JSON shape parseMessage reads. ts and push_id are written as quoted
         * strings, while frequency and geofence_radius are bare numbers.
         */
        fun commandToString(cmd: PushCommand): String {
            return "{\"ts\":\"${cmd.ts}\",\"$commandKey\":\"${when (cmd.cmd) {
                Command.StartSendLocationFast -> cmdStartFast
                Command.StartSendLocationSlow -> cmdStartSlow
                Command.StopSendLocation -> cmdStop
            } }\",\"$frequencyKey\":${cmd.frequency},\"$pushIdKey\":\"${cmd.pushId}\",\"$radiusKey\":${cmd.radius}}"
        }

        fun parseMessage(msg: String): PushCommand {
            // Throws if the message is not a JSON object or lacks "command". An unknown command
            // value also throws below.
            val obj = JSONTokener(msg).nextValue() as JSONObject
            val command =
                when (obj.getString(commandKey)) {
                    cmdStartFast -> Command.StartSendLocationFast
                    cmdStartSlow -> Command.StartSendLocationSlow
                    cmdStop -> Command.StopSendLocation
                    else -> null
                }
            if (command == null) {
                throw Exception("Can't parse command ${obj.getString(commandKey)}")
            }

            // Stop commands carry no frequency, so 0 is used. Start commands throw if frequency is
            // missing or not numeric.
            val frequency =
                if (command == Command.StopSendLocation) 0L else obj.getLong(frequencyKey)
            val pushId = obj.getString(pushIdKey)
            // A missing or non-integer radius becomes 0 instead of failing the whole message.
            val radius =
                try {
                    obj.getInt(radiusKey)
                } catch (e: Exception) {
                    0
                }

            // A missing ts falls back to the receive time. The quoted ts written by
            // commandToString is still read, because getLong converts numeric strings.
            val ts = try {
                obj.getLong(tsKey)
            } catch (e: Exception) {
                System.currentTimeMillis()
            }

            return PushCommand(ts, command, frequency, pushId, radius)
        }
    }
}
