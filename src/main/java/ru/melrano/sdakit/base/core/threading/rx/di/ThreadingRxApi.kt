package ru.melrano.sdakit.base.core.threading.rx.di

import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulers
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.platform.Api

interface ThreadingRxApi : Api {

    val rxSchedulers: RxSchedulers

    val assistantSchedulers: AssistantSchedulers
}
