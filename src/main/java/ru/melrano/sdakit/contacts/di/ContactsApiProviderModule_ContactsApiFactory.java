/*
 * Exposes ContactsApiProviderModule.contactsApi as a Factory of ApiProvider. On each get() the
 * dependencies are read from their provider and passed to the module's INSTANCE, and a null result
 * becomes a NullPointerException. Nothing is cached here. The static contactsApi makes the same
 * call with the dependencies already in hand.
 */
package ru.melrano.sdakit.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class ContactsApiProviderModule_ContactsApiFactory implements Factory<ApiProvider> {
  private final Provider<ContactsDependencies> dependenciesProvider;

  public ContactsApiProviderModule_ContactsApiFactory(
      Provider<ContactsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    // The dependencies provider is read before the module method runs, so a failure there surfaces
    // before contactsApi is entered.
    return Preconditions.checkNotNullFromProvides(
        ContactsApiProviderModule.INSTANCE.contactsApi(dependenciesProvider.get()));
  }

  public static ContactsApiProviderModule_ContactsApiFactory create(
      Provider<ContactsDependencies> dependenciesProvider) {
    return new ContactsApiProviderModule_ContactsApiFactory(dependenciesProvider);
  }

  public static ApiProvider contactsApi(ContactsDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(
        ContactsApiProviderModule.INSTANCE.contactsApi(dependencies));
  }
}
