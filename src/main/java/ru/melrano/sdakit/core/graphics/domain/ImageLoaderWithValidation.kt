package ru.melrano.sdakit.core.graphics.domain

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions

/**
 * [ImageLoaderWithValidation] validates the url of the model and, when required, checks the integrity
 * of the loaded data against the model's hash before it is set to the image view.
 */
interface ImageLoaderWithValidation {

    /**
     * Loads the picture without checks
     */
    fun loadImageUri(
        uri: Uri,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions?
    )

    /**
     * Loads the picture using the integrity metadata of model.
     *
     * [RemoteImage.url] - must pass url validation - otherwise the picture WILL NOT be loaded
     *   and the placeholder is shown
     * [RemoteImage.hash] - is checked when the url validation requires it
     * [mask] - additional transformation is performed on the picture using a mask
     * [onResourceReadyListener] - will be called if the picture is successfully loaded
     * [onFailedListener] - will be called if an error occurs while loading
     */
    fun loadInto(
        model: RemoteImage,
        imageView: ImageView,
        placeholder: Drawable?,
        requestOptions: RequestOptions? = null,
        mask: Bitmap? = null,
        onResourceReadyListener: (() -> Unit)? = null,
        onFailedListener: (() -> Unit)? = null
    )

}
