/*
 * Builds HomeNotificationDetailsViewModel for Dagger by taking an InboxMessageRepository from a
 * Provider each time get() runs and passing it to newInstance(). newInstance() is the one place
 * the constructor is called, and both get() and direct callers go through it. create() wraps a
 * provider in a new factory without resolving it.
 */
package com.cymerio.android.ui.home.notification.details;

import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault")
@DaggerGenerated
public final class HomeNotificationDetailsViewModel_Factory implements Factory<HomeNotificationDetailsViewModel> {
  private final Provider<InboxMessageRepository> repositoryProvider;

  public HomeNotificationDetailsViewModel_Factory(
      Provider<InboxMessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeNotificationDetailsViewModel get() {
    // The provider is queried on every call, so each get() builds a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static HomeNotificationDetailsViewModel_Factory create(
      Provider<InboxMessageRepository> repositoryProvider) {
    return new HomeNotificationDetailsViewModel_Factory(repositoryProvider);
  }

  public static HomeNotificationDetailsViewModel newInstance(InboxMessageRepository repository) {
    return new HomeNotificationDetailsViewModel(repository);
  }
}
