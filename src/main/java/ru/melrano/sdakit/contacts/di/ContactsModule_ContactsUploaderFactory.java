/*
 * Wraps ContactsModule.INSTANCE.contactsUploader as a Factory. get() reads the externally supplied
 * ContactsUploader from its provider and passes it through the module method;
 * checkNotNullFromProvides throws if the result is null. Each get() repeats the call, and
 * DaggerContactsComponent adds DoubleCheck around this factory so the module method runs once per
 * component.
 */
package ru.melrano.sdakit.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.contacts.domain.ContactsUploader;

public final class ContactsModule_ContactsUploaderFactory implements Factory<ContactsUploader> {
  private final Provider<ContactsUploader> overrideContactsUploaderProvider;

  public ContactsModule_ContactsUploaderFactory(
      Provider<ContactsUploader> overrideContactsUploaderProvider) {
    this.overrideContactsUploaderProvider = overrideContactsUploaderProvider;
  }

  @Override
  public ContactsUploader get() {
    return Preconditions.checkNotNullFromProvides(
        ContactsModule.INSTANCE.contactsUploader(overrideContactsUploaderProvider.get()));
  }

  public static ContactsModule_ContactsUploaderFactory create(
      Provider<ContactsUploader> overrideContactsUploaderProvider) {
    return new ContactsModule_ContactsUploaderFactory(overrideContactsUploaderProvider);
  }

  /**
   * Direct form for callers that already hold the override uploader.
   */
  public static ContactsUploader contactsUploader(ContactsUploader overrideContactsUploader) {
    return Preconditions.checkNotNullFromProvides(
        ContactsModule.INSTANCE.contactsUploader(overrideContactsUploader));
  }
}
