package com.pelsadex.playersdk.core.event

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** A load that can be called off; a cancelled load delivers nothing. */
class CancelableRequest {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }
}

/**
 * Loads covers off the main thread from a file path or an http(s) URL and delivers the bitmap, or
 * the failure, on the main thread.
 */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2) { Thread(it, "PlayerSdkImageLoader").apply { isDaemon = true } }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(onLoaded: (Bitmap) -> Unit, onFailed: () -> Unit, url: String): CancelableRequest {
        val request = CancelableRequest()
        executor.execute {
            val bitmap = runCatching {
                if (url.contains("://") && !url.startsWith("file://")) {
                    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
                } else {
                    BitmapFactory.decodeFile(File(url.removePrefix("file://")).path)
                }
            }.getOrNull()
            mainHandler.post {
                if (!request.isCancelled) {
                    if (bitmap != null) onLoaded(bitmap) else onFailed()
                }
            }
        }
        return request
    }
}
