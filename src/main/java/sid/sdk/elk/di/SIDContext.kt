package sid.sdk.elk.di

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import sid.sdk.elk.badge.presentation.BadgeViewModel
import sid.sdk.elk.presentation.viewmodel.ELKViewModel
import sid.sdk.elk.repo.ELKProperties

/**
 * Where the SDK's screens find their context: each container registers a provider of it. A
 * registration also adds the SDK's definitions to the application's Koin when it lacks them.
 */
internal object SIDContext {
    @Volatile
    var provider: (() -> Context)? = null
        private set

    private val module = module {
        single { ELKProperties() }
        viewModel { ELKViewModel(get()) }
        viewModel { BadgeViewModel(get()) }
    }

    fun register(provider: () -> Context) {
        this.provider = provider
        synchronized(this) {
            if (KoinJavaComponent.getOrNull<ELKProperties>(ELKProperties::class.java) == null) {
                loadKoinModules(module)
            }
        }
    }

    /** The FragmentActivity a view's context wraps, or null. */
    fun findActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }
}
