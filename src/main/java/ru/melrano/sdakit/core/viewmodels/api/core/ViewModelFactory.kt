package ru.melrano.sdakit.core.viewmodels.api.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Универсальная фабрика для создания view-model.
 *
 * Аргументы вью-модели передаются в фабрику через [applyArgs] до вызова [create].
 */
interface ViewModelFactory<out VM: ViewModel, in A>: ViewModelProvider.Factory {

    /**
     * Создаёт вью-модель через [create]; [modelClass] используется только в сообщении об ошибке.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds VM whatever modelClass asks for, so applyArgs must have been called before
        // the system invokes this.
        val model = create()
        return model as? T ?: error(
            "Фабрика [${this::class.qualifiedName}] " +
                    "умеет создавать только вью-модели [${model::class.simpleName}] " +
                    "и не умеет производить [${modelClass.simpleName}]."
        )
    }


    /** Вызывайте [applyArgs] с нужными аргументами перед вызовом [create]. */
    fun applyArgs(args: A)

    @Suppress("UNCHECKED_CAST")
    fun create(): VM
}
