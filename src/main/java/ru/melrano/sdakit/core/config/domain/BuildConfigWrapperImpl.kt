/*
 * Returns fixed build values: debug mode always off, plus constant SDK and protocol version
 * strings.
 */
package ru.melrano.sdakit.core.config.domain

import javax.inject.Inject

public class BuildConfigWrapperImpl @Inject constructor() : BuildConfigWrapper {

    override val isDebuggable: Boolean = false

    override val sdkVersion: String = "22.07.1.10710"

    override val protocolVersion: String = "2"

}
