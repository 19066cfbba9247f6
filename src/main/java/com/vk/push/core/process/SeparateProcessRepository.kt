/*
 * Reports whether the app runs in multi-process mode, read once from metadata. It also reports
 * whether this is the separate process, which further requires the worker-process intent extra to
 * be absent.
 */
package com.vk.push.core.process

import android.content.Context
import com.vk.push.core.domain.repository.MetadataRepository

class SeparateProcessRepository(private val applicationContext: Context, private val metadataRepository: MetadataRepository) {

    private val multiProcessMode by lazy {
        metadataRepository.isMultiProcessMode()
    }

    private val separateProcess by lazy {
        // The intent extra is read only when multi-process mode is on.
        multiProcessMode && !applicationContext.getIntentExtraShowWorkerProcess()
    }

    val isMultiProcessMode: Boolean
        get() = multiProcessMode

    val isSeparateProcess: Boolean
        get() = separateProcess
}
