package ru.melrano.sdakit.greetings.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.greetings.domain.GreetingsViewModelFactory

/**
 * Granted access to the greetings component.
 */
interface GreetingsApi : Api {

    /**
     * Implemented by GreetingsComponent, so Dagger supplies this factory.
     */
    val greetingsViewModelFactory: GreetingsViewModelFactory

}
