/*
 * Plays a background video from a file behind other content, keeping its container transparent
 * until the player is prepared. startVideo sets the path and, once prepared, shows the container,
 * applies looping and scales the video to cover the container before starting. stopVideo stops
 * playback and makes the container transparent again.
 */
package modern.payments.clientBle.presentation.view

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import java.io.File
import modern.payments.clientBle.databinding.ClientBleLayoutBackgroundBinding
import modern.payments.clientBle.util.logging.LoggerFacade

class VideoBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ClientBleLayoutBackgroundBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The container starts transparent, so nothing shows before the first prepared video.
        binding.clientBleClVideoContainer.alpha = 0F
    }

    /**
     * Запуск воспроизведения видео
     *
     * @param file видео
     * @param repeat зациклить видео
     */
    fun startVideo(file: File, repeat: Boolean) {
        LoggerFacade.log("ClientBleSdk - Start Background Video: VideoName - ${file.name}, Repeat - $repeat")
        binding.clientBleClVideoContainer.isVisible = true
        binding.clientBleClVideoView.apply {
            // The player does not request audio focus.
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
            setVideoPath(file.path)
            setOnPreparedListener { mp ->
                binding.clientBleClVideoContainer.alpha = 1F
                // Looping is set here because it needs the prepared player.
                mp.isLooping = repeat
                val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight
                val screenRatio = binding.clientBleClVideoContainer.width.toFloat() /
                        binding.clientBleClVideoContainer.height
                // For example, a 1920x1080 video (ratio 1.78) in a 1080x1920 container (ratio
                // 0.5625) gives scale 3.16, so the width is stretched by 3.16. A scale below 1
                // stretches the height by its inverse.
                val scale = videoRatio / screenRatio
                if (scale >= 1F) {
                    scaleX = scale
                } else {
                    scaleY = 1F / scale
                }

                start()
            }
        }
    }

    /**
     * Остановка воспроизведения видео.
     *
     * Останавливает видео и скрывает view
     */
    fun stopVideo() {
        binding.clientBleClVideoView.stopPlayback()
        // isVisible stays true, so only alpha hides the container, matching the state set in init.
        binding.clientBleClVideoContainer.alpha = 0F
    }
}
