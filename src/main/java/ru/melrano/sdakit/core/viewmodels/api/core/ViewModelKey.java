/*
 * Dagger map key that keys multibound map entries by a ViewModel subclass.
 */
package ru.melrano.sdakit.core.viewmodels.api.core;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

@MapKey
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
