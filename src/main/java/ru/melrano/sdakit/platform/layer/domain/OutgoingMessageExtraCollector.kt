package ru.melrano.sdakit.platform.layer.domain

import io.reactivex.Single
import ru.melrano.sdakit.messages.asr.data.ActivationSource
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel
import ru.melrano.sdakit.platform.layer.data.OutgoingMessageExtra

public interface OutgoingMessageExtraCollector {

    /**
     * collectAsr defaults to false and the reason to VpsMessageReasonModel.empty();
     * activationSource has no default and must always be passed.
     */
    public fun collect(
        contextProvider: PlatformContextProvider,
        collectAsr: Boolean = false,
        activationSource: ActivationSource,
        vpsMessageReasonModel: VpsMessageReasonModel = VpsMessageReasonModel.empty(),
    ): Single<OutgoingMessageExtra>
}
