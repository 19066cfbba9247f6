/*
 * Extends MessagesApi with a ViewModelsProvider that is visible only inside this module.
 */
package ru.melrano.sdakit.messages.di

import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider

internal interface MessagesInnerApi : MessagesApi {
    val viewModelsProvider: ViewModelsProvider
}
