/*
 * Sets an ImageView's content from an ImageSource by branching on its subtype: a drawn
 * abbreviation circle, a resource, no image, or a network load through the given loader. Only the
 * network branches use the placeholder and Glide request options.
 */
package ru.melrano.sdakit.core.graphics

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.core.graphics.domain.ImageSource
import ru.melrano.sdakit.core.graphics.domain.RemoteImage
import ru.melrano.sdakit.core.utils.getStrict
import ru.melrano.sdakit.designsystem.drawables.AbbreviationDrawable

fun ImageView.setImageSource(
    imageSource: ImageSource,
    imageLoaderWithValidation: ImageLoaderWithValidation,
    placeholder: Drawable?
) {
    // The when is used as an expression through getStrict, so the compiler requires every
    // ImageSource subtype to be handled.
    when (imageSource) {
        is ImageSource.CircleWithTextImage -> {
            setImageDrawable(
                AbbreviationDrawable(
                    context,
                    imageSource.title,
                    imageSource.backgroundId,
                    false
                )
            )
        }
        is ImageSource.ResourceImage -> setImageResource(imageSource.resourceId)
        is ImageSource.SecureRemoteImage -> {
            // Wraps the URL and hash in a RemoteImage for the validating load, passing an empty
            // string when the hash is null.
            imageLoaderWithValidation.loadInto(
                object: RemoteImage {
                    override val url: String = imageSource.url
                    override val hash: String = imageSource.hash.orEmpty()
                },
                this,
                placeholder,
                RequestOptions().centerCrop().priority(Priority.NORMAL)
            )
        }

        is ImageSource.RemoteImage -> {
            // Clears the current image first, so earlier content is not shown while the new load
            // runs.
            setImageURI(null)
            val uri = Uri.parse(imageSource.url)
            // Loads at HIGH priority with animation turned off, unlike the secure branch, which
            // uses NORMAL.
            imageLoaderWithValidation.loadImageUri(
                uri,
                this,
                placeholder,
                RequestOptions().centerCrop().dontAnimate().priority(Priority.HIGH)
            )
        }

        is ImageSource.NoImage -> setImageDrawable(null)
    }.getStrict()
}
