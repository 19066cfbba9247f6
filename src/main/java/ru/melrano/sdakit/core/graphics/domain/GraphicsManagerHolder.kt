/*
 * Holds one Glide RequestManager, built from the given context, for the project scope.
 */
package ru.melrano.sdakit.core.graphics.domain

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
class GraphicsManagerHolder(
    context: Context
) {

    val manager: RequestManager = Glide.with(context)

}
