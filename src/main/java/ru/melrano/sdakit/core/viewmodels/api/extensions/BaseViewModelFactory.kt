/*
 * Stores the arguments given to applyArgs and passes them to the subclass's create(args) when a
 * view model is requested; if applyArgs has not run, or was given null, create throws instead of
 * building.
 */
package ru.melrano.sdakit.core.viewmodels.api.extensions

import androidx.lifecycle.ViewModel

import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelFactory

abstract class BaseViewModelFactory<VM: BaseViewModelWithArgs<in A>, A>: ViewModelFactory<VM, A> {

    private var args: A? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass)
    }

    /**
     * Перед вызовом create нужно записать переданные аргументы в вашу фабрику. Они будут применены
     * при создании вьюмодели.
     */
    override fun applyArgs(args: A) {
        this.args = args
    }

    override fun create(): VM {
        val args = args ?: error(
            "Аргументы вью-модели должны быть проставлены заранее с помощью BaseViewModelFactory#applyArgs"
        )
        return create(args)
    }

    protected abstract fun create(args: A): VM
}
