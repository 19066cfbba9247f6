package ru.melrano.sdakit.core.graphics.di

import com.bumptech.glide.RequestManager
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation

interface CoreGraphicsApi : Api {

    val manager: RequestManager

    val imageLoaderWithValidation: ImageLoaderWithValidation

    val checkHashFeatureFlag: CheckHashFeatureFlag

    val imageSslSocketFactoryProvider: ImageSslSocketFactoryProvider?
}
