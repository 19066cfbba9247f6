/*
 * Maps each image-loading domain interface to the implementation class Dagger should build for it,
 * so the interface can be injected wherever it is requested. Every binding carries @ProjectScope.
 * Within one CoreGraphicsComponent, which lists this module, each interface therefore resolves to
 * one shared implementation instance.
 */
package ru.melrano.sdakit.core.graphics.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidationImpl
import ru.melrano.sdakit.core.graphics.domain.ImageUrlCorrectness
import ru.melrano.sdakit.core.graphics.domain.ImageUrlCorrectnessImpl
import ru.melrano.sdakit.core.graphics.domain.Md5HashCalculator
import ru.melrano.sdakit.core.graphics.domain.Md5HashCalculatorImpl
import ru.melrano.sdakit.core.graphics.domain.RemoteImageHashValidator
import ru.melrano.sdakit.core.graphics.domain.RemoteImageHashValidatorImpl
import ru.melrano.sdakit.core.graphics.domain.RemoteImageUrlValidator
import ru.melrano.sdakit.core.graphics.domain.RemoteImageUrlValidatorImpl

@Module
internal interface CoreGraphicsBindingsModule {

    /**
     * Dagger constructs the implementation class itself, so each Impl type here must be obtainable
     * from the graph, for example through an injectable constructor.
     */
    @Binds
    @ProjectScope
    fun imageUrlCorrectness(impl: ImageUrlCorrectnessImpl): ImageUrlCorrectness

    @Binds
    @ProjectScope
    fun remoteImageValidateLoader(validateLoader: ImageLoaderWithValidationImpl): ImageLoaderWithValidation

    @Binds
    @ProjectScope
    fun remoteImageUrlValidator(urlValidator: RemoteImageUrlValidatorImpl): RemoteImageUrlValidator

    @Binds
    @ProjectScope
    fun remoteImageHashValidator(hashValidator: RemoteImageHashValidatorImpl): RemoteImageHashValidator

    /**
     * Consumers asking for Md5HashCalculator all share this single scoped calculator.
     */
    @Binds
    @ProjectScope
    fun hashCalculator(hashCalculator: Md5HashCalculatorImpl): Md5HashCalculator
}
