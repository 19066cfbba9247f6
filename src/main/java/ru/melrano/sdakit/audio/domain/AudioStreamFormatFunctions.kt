/*
 * Maps an AudioStreamFormat to Android recording and playback objects, and converts between byte
 * counts and milliseconds of audio. The enum extensions at the bottom turn encoding and channel
 * into SDK constants, bytes per sample and channel counts. oneSecondSize combines these into bytes
 * per second. The duration helpers, createBuffer and the fallback buffer sizes all build on
 * oneSecondSize.
 */
package ru.melrano.sdakit.audio.domain

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Build

import java.nio.ByteBuffer

/**
 * The recorder takes its audio from the microphone, with a buffer ten times minRecordBufferSize,
 * so the quarter-second fallback becomes 2.5 seconds.
 */
fun AudioStreamFormat.createStreamAudioRecord(): AudioRecord {
    return AudioRecord(
        MediaRecorder.AudioSource.MIC,
        samplingRate,
        channel.sdkInChannel,
        encoding.sdkEncoding,
        minRecordBufferSize * 10
    )
}

@Suppress("DEPRECATION")
fun AudioStreamFormat.createStreamAudioTrack(): AudioTrack {
    // AudioTrack.Builder exists from API 23, so older devices use the deprecated constructor,
    // which takes a stream type instead of attributes.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
        AudioTrack.Builder()
            .setAudioAttributes(audioAttributes)
            .setAudioFormat(audioFormat)
            .setBufferSizeInBytes(minTrackBufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
    } else {
        AudioTrack(
            AudioManager.STREAM_MUSIC,
            samplingRate,
            channel.sdkOutChannel,
            encoding.sdkEncoding,
            minTrackBufferSize,
            AudioTrack.MODE_STREAM
        )
    }
}

/**
 * Uses the output channel mask, so this format describes playback, not recording.
 */
val AudioStreamFormat.audioFormat: AudioFormat
    get() {
        return AudioFormat.Builder()
            .setSampleRate(samplingRate)
            .setEncoding(encoding.sdkEncoding)
            .setChannelMask(channel.sdkOutChannel)
            .build()
    }

fun AudioStreamFormat.audioDataLength(array: ByteArray): Int {
    // Returns whole milliseconds, rounded down. For example, 16 kHz mono 16-bit gives 32000 bytes
    // per second, so 3200 bytes is 100 ms. Widening to Long keeps size*1000 from overflowing above
    // about 2.1 MB.
    return (array.size.toLong() * 1000 / oneSecondSize).toInt()
}

fun AudioStreamFormat.audioDataLength(buffer: ByteBuffer): Int {
    // Measures only the bytes between position and limit, and leaves the position where it is.
    return (buffer.remaining().toLong() * 1000 / oneSecondSize).toInt()
}

fun AudioStreamFormat.createBuffer(length: Int): ByteBuffer {
    // length is in milliseconds. At 32000 bytes per second, 100 ms gives a 3200-byte direct
    // buffer.
    return ByteBuffer.allocateDirect((length.toLong() * oneSecondSize / 1000).toInt())
}

val AudioStreamFormat.oneSecondSize: Int
    get() {
        // For example, 48000 Hz stereo float gives 48000*4*2 = 384000 bytes.
        return samplingRate * encoding.frameSize * channel.channelsCount
    }

val AudioStreamFormat.minRecordBufferSize: Int
    get() {
        val minBufferSize = AudioRecord.getMinBufferSize(
            samplingRate,
            channel.sdkInChannel,
            encoding.sdkEncoding
        )
        // getMinBufferSize returns a negative error code when the parameters are unsupported.
        return if (minBufferSize <= 0) {
            // samplingRate * 0.25 seconds
            oneSecondSize / 4
        } else {
            minBufferSize
        }
    }

val AudioStreamFormat.minTrackBufferSize: Int
    get() {
        val minBufferSize = AudioTrack.getMinBufferSize(
            samplingRate,
            channel.sdkOutChannel,
            encoding.sdkEncoding
        )
        return if (minBufferSize <= 0) {
            // samplingRate * 0.25 seconds
            oneSecondSize / 4
        } else {
            minBufferSize
        }
    }

val AudioStreamEncoding.sdkEncoding: Int
    get() {
        return when (this) {
            AudioStreamEncoding.PCM_16BIT -> AudioFormat.ENCODING_PCM_16BIT
            AudioStreamEncoding.PCM_FLOAT -> AudioFormat.ENCODING_PCM_FLOAT
        }
    }

val AudioStreamEncoding.frameSize: Int
    get() {
        return when (this) {
            // Bytes for one sample of one channel; oneSecondSize multiplies this by the channel
            // count.
            AudioStreamEncoding.PCM_16BIT -> 2
            AudioStreamEncoding.PCM_FLOAT -> 4
        }
    }

val AudioStreamChannel.channelsCount: Int
    get() {
        return when (this) {
            AudioStreamChannel.MONO -> 1
            AudioStreamChannel.STEREO -> 2
        }
    }

val AudioStreamChannel.sdkInChannel: Int
    get() {
        return when (this) {
            AudioStreamChannel.MONO -> AudioFormat.CHANNEL_IN_MONO
            AudioStreamChannel.STEREO -> AudioFormat.CHANNEL_IN_STEREO
        }
    }

val AudioStreamChannel.sdkOutChannel: Int
    get() {
        return when (this) {
            AudioStreamChannel.MONO -> AudioFormat.CHANNEL_OUT_MONO
            AudioStreamChannel.STEREO -> AudioFormat.CHANNEL_OUT_STEREO
        }
    }
