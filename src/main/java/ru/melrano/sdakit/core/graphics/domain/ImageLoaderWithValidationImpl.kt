/*
 * Loads remote images into ImageViews with Glide after checking each url against a validation
 * policy. loadInto asks imageUrlValidator for a status. Forbidden urls are logged and get the
 * placeholder. Valid urls are loaded directly. Urls that need a hash check are first downloaded as
 * a file, verified by imageHashValidator, then decoded by a second Glide load. Any branch can add
 * a MaskTransformation. Each entry point first clears the view's previous request and any
 * hash-checked download recorded in hashCheckedDownloads, and a download only reaches the view
 * while it is still the one recorded for it.
 */
package ru.melrano.sdakit.core.graphics.domain

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.WeakHashMap
import javax.inject.Inject
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.toParam
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

/**
 * Besides the injected collaborators, the only mutable state is hashCheckedDownloads.
 */
internal class ImageLoaderWithValidationImpl @Inject constructor(
    private val analytics: Analytics,
    private val imageHashValidator: RemoteImageHashValidator,
    private val imageUrlValidator: RemoteImageUrlValidator,
    private val requestManager: RequestManager,
    private val rxSchedulers: RxSchedulers
) : ImageLoaderWithValidation {

    // Hash-checked downloads still bound to a view, so a newer load on that view can cancel them.
    private val hashCheckedDownloads = WeakHashMap<ImageView, WeakReference<Target<File>>>()

    /**
     * Loads uri without url or hash validation, showing placeholder while the request runs.
     */
    override fun loadImageUri(
        uri: Uri,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?
    ) {
        requestManager.clear(imageView)
        // Cancels a hash-checked download still pending for this view, so its listener cannot
        // later show an older image; removing the entry also makes the identity check in
        // buildListener fail for that download.
        hashCheckedDownloads.remove(imageView)?.get()?.let { requestManager.clear(it) }
        val request = requestManager.load(uri)
            .placeholder(placeholder)

        // HIGH priority is applied only when requestOptions is null; given options decide the
        // priority themselves.
        val requestBuilderWithOptions = requestOptions?.let {
            request.apply(requestOptions)
        } ?: request.priority(Priority.HIGH)

        requestBuilderWithOptions
            .into(imageView)
    }

    override fun loadInto(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?,
        mask: Bitmap?,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) {
        // Clearing happens before validation, so even a forbidden url cancels whatever the view
        // was loading.
        requestManager.clear(imageView)
        hashCheckedDownloads.remove(imageView)?.get()?.let { requestManager.clear(it) }
        // Both branches treat the three statuses the same way; a non-null mask only selects the
        // variants that add MaskTransformation.
        if (mask == null) {
            when (imageUrlValidator.isValid(model.url)) {
                ImageUrlValidationPolicy.ValidationStatus.NOT_VALID -> {
                    // Nothing is requested from a forbidden url; setPlaceholder also switches the
                    // view to CENTER_INSIDE.
                    analytics.logEvent("forbidden_image_url", toParam("url", model.url))
                    setPlaceholder(imageView, placeholder)
                }
                ImageUrlValidationPolicy.ValidationStatus.VALID -> {
                    loadWithoutHashCheck(
                        model, imageView, placeholder, requestOptions,
                        onResourceReadyListener, onFailedListener
                    )
                }
                ImageUrlValidationPolicy.ValidationStatus.CHECK_HASH_REQUIRED -> {
                    loadWithHashCheck(
                        model, imageView, placeholder, requestOptions,
                        onResourceReadyListener, onFailedListener
                    )
                }
            }
        } else {
            when (imageUrlValidator.isValid(model.url)) {
                ImageUrlValidationPolicy.ValidationStatus.NOT_VALID -> {
                    analytics.logEvent("forbidden_image_url", toParam("url", model.url))
                    setPlaceholder(imageView, placeholder)
                }
                ImageUrlValidationPolicy.ValidationStatus.VALID -> {
                    loadWithoutHashCheckAndMask(
                        model, imageView, placeholder, requestOptions, mask,
                        onResourceReadyListener, onFailedListener
                    )
                }
                ImageUrlValidationPolicy.ValidationStatus.CHECK_HASH_REQUIRED -> {
                    loadWithHashCheckAndMask(
                        model, imageView, placeholder, requestOptions, mask,
                        onResourceReadyListener, onFailedListener
                    )
                }
            }
        }
    }

    /**
     * Glide transformation that shapes the decoded bitmap by the alpha of mask. equals, hashCode
     * and updateDiskCacheKey let Glide's caches treat instances with pixel-identical masks as the
     * same transformation.
     */
    class MaskTransformation(private val mask: Bitmap) : BitmapTransformation() {

        private val id = "ru.melrano.sdakit.core.graphics.MaskTransformation"
        private val idBytes = id.toByteArray(Charset.forName("UTF-8"))

        override fun equals(other: Any?) = other is MaskTransformation && other.mask.sameAs(mask)
        /**
         * Only the constant id is hashed, so all instances share one hash; equal instances
         * therefore always hash alike, and equals tells the masks apart.
         */
        override fun hashCode() = id.hashCode()
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
            // The buffer holds width and height (4 bytes each) followed by the raw pixels, e.g. 8
            // + 40000 = 40008 bytes for a 100x100 ARGB_8888 mask, so masks with the same pixel
            // bytes but other dimensions give different keys.
            val maskBytes = ByteBuffer.allocate(2 * Int.SIZE_BYTES + mask.byteCount)
                .putInt(mask.width)
                .putInt(mask.height)
            // Pixels are written from the buffer's current position, right after the two ints, and
            // fill the remaining byteCount bytes exactly.
            mask.copyPixelsToBuffer(maskBytes)
            messageDigest.update(maskBytes.array())
        }

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap {
            // The mask is stretched without filtering to the source bitmap's size, not to
            // outWidth/outHeight, so the result keeps the source size; pool is not used and a new
            // bitmap is returned.
            val scaledMask = Bitmap.createScaledBitmap(mask, toTransform.width, toTransform.height, false)
            return toTransform.applyAlphaMask(scaledMask)
        }
    }

    /**
     * Direct load: placeholder serves only as the error image. listener() returns false, so Glide
     * itself sets the drawable or the error image.
     */
    private fun loadWithoutHashCheck(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) {
        val request = requestManager.load(model.url)
            .error(placeholder)
            .listener(
                listener(onResourceReadyListener, onFailedListener)
            )

        val requestBuilderWithOptions = requestOptions?.let {
            request.apply(requestOptions)
        } ?: request.priority(Priority.HIGH)

        requestBuilderWithOptions
            .into(imageView)
    }

    private fun loadWithoutHashCheckAndMask(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?,
        mask: Bitmap,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) {
        // MaskTransformation is added before requestOptions are applied; otherwise this matches
        // loadWithoutHashCheck.
        val request = requestManager.load(model.url)
            .transform(MaskTransformation(mask))
            .error(placeholder)
            .listener(
                listener(onResourceReadyListener, onFailedListener)
            )

        val requestBuilderWithOptions = requestOptions?.let {
            request.apply(requestOptions)
        } ?: request.priority(Priority.HIGH)

        requestBuilderWithOptions
            .into(imageView)
    }

    private fun loadWithHashCheck(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) {
        // download() fetches the raw file instead of a decoded drawable, so its bytes can be
        // hashed before anything is shown.
        val request = requestManager.download(model.url)

        // The priority is kept so the later decode of the verified file in buildListener can reuse
        // it; when options are given, it is whatever priority they carry.
        val (requestBuilderWithOptions, priority) = requestOptions?.let {
            val priority = requestOptions.priority
            request.apply(requestOptions) to priority
        } ?: (request to Priority.HIGH)

        // The signature adds the expected hash to the cache key (url and hash concatenated), so
        // the same url with a new hash is not served from an entry cached under the old one.
        // submit() starts the download without binding it to the view and returns its target.
        val download = requestBuilderWithOptions
            .signature(ObjectKey(model.url + model.hash))
            .listener(
                buildListener(model.hash, imageView, placeholder, priority, onResourceReadyListener, onFailedListener)
            )
            .submit()
        // Records this download as the view's current one; the listener compares its own target
        // with this entry before touching the view.
        hashCheckedDownloads[imageView] = WeakReference(download)
    }

    private fun loadWithHashCheckAndMask(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?,
        mask: Bitmap,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) {
        val request = requestManager.download(model.url)
            .signature(ObjectKey(model.url + model.hash))

        val (requestBuilderWithOptions, priority) = requestOptions?.let {
            val priority = requestOptions.priority
            request.apply(requestOptions) to priority
        } ?: (request.priority(Priority.HIGH) to Priority.HIGH)

        val download = requestBuilderWithOptions
            .signature(ObjectKey(model.url + model.hash))
            .listener(
                buildListener(model.hash, imageView, placeholder, priority, onResourceReadyListener, onFailedListener, mask)
            )
            .submit()
        hashCheckedDownloads[imageView] = WeakReference(download)
    }

    /**
     * Listener for hash-checked downloads. Both callbacks return true, so Glide does nothing more
     * with the file; showing the image or the placeholder is done here.
     */
    private fun buildListener(
        hash: String,
        imageView: ImageView,
        placeholder: Drawable?,
        priority: Priority,
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?,
        mask: Bitmap? = null
    ): RequestListener<File> {
        return object : RequestListener<File> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<File>?,
                isFirstResource: Boolean
            ): Boolean {
                onFailedListener?.invoke()
                setPlaceholder(imageView, placeholder)
                return true
            }

            override fun onResourceReady(
                resource: File,
                model: Any?,
                target: Target<File>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // On a match, the caller is notified before the file has been decoded and shown.
                if (imageHashValidator.isCorrect(resource, hash)) {
                    onResourceReadyListener?.invoke()
                    runOnUiThread {
                        // The verified file is decoded by a second Glide load, using the priority
                        // chosen for the download and the mask if any, unless a newer load has
                        // taken over the view.
                        if (hashCheckedDownloads[imageView]?.get() === target) {
                            requestManager.load(resource).priority(priority)
                                .let { if (mask != null) it.transform(MaskTransformation(mask)) else it }
                                .into(imageView)
                        }
                    }
                } else {
                    onFailedListener?.invoke()
                    // A mismatch is logged with the model's string form as the url, then handled
                    // like a load failure.
                    analytics.logEvent("invalid_image_hash", toParam("url", model?.toString()))
                    setPlaceholder(imageView, placeholder)
                }
                return true
            }
        }
    }

    /**
     * Code already on the main thread runs at once; otherwise it is posted to the ui scheduler
     * from RxSchedulers.
     */
    private fun runOnUiThread(f: () -> Unit) {
        // Glide's into() has to be called on the main thread
        if (isMainThread()) {
            f()
        } else {
            rxSchedulers.ui().scheduleDirect { f() }
        }
    }

    /**
     * Loading the placeholder through Glide replaces any request still bound to the view. The
     * CENTER_INSIDE scale type stays on the view for later loads.
     */
    private fun setPlaceholder(imageView: ImageView, placeholder: Drawable?) {
        runOnUiThread {
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            requestManager.load(placeholder).into(imageView)
        }
    }

    /**
     * Listener for direct loads: it only forwards to the callbacks, and returning false lets Glide
     * set the drawable or the error image itself.
     */
    private fun listener(
        onResourceReadyListener: (() -> Unit)?,
        onFailedListener: (() -> Unit)?
    ) = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            onFailedListener?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onResourceReadyListener?.invoke()
            return false
        }
    }

    /**
     * A thread without a Looper has a null myLooper() and so counts as not main.
     */
    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

}
