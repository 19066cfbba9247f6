/*
 * Declares what the downloads module needs from its host: a mapper configuration that names the
 * download host.
 */
package ru.melrano.sdakit.downloads.di

import androidx.annotation.Keep
import ru.melrano.sdakit.downloads.domain.MapperConfig

/**
 * Requires:
 *  - [MapperConfig]
 */
@Keep
public interface DownloadsDependencies {
    public val mapperConfig: MapperConfig
}
