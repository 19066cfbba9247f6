package org.koin.generated.DefaultKy

/** The web sign-in screen's view model: one for the process, shared by the screen and its page. */
internal object WebAuthViewModelProvider {
    private val viewModel by lazy { WebAuthViewModel() }

    val provide: () -> WebAuthViewModel = { viewModel }
}
