/*
 * Dagger factory for HomeNotificationViewModel. It holds providers for a qualified
 * InboxMessageRepository and for DataManager. Each get pulls one value from each provider, in
 * constructor order, and passes both to newInstance, which calls the constructor. A new view model
 * is therefore built on every call. create and the public constructor do the same wiring.
 */
package com.cymerio.android.ui.home.notification;

import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault")
@DaggerGenerated
public final class HomeNotificationViewModel_Factory implements Factory<HomeNotificationViewModel> {
  /**
   * Raw Provider fields mean get has to cast each result back to its type.
   */
  private final Provider inboxMessageRepositoryProvider;

  private final Provider dataManagerProvider;

  public HomeNotificationViewModel_Factory(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    this.inboxMessageRepositoryProvider = inboxMessageRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomeNotificationViewModel get() {
    // The repository is requested before the data manager. Whether each value is new or shared
    // depends on the scope of its provider.
    return newInstance((InboxMessageRepository) inboxMessageRepositoryProvider.get(), (DataManager) dataManagerProvider.get());
  }

  public static HomeNotificationViewModel_Factory create(
      Provider<InboxMessageRepository> inboxMessageRepositoryProvider,
      Provider<DataManager> dataManagerProvider) {
    return new HomeNotificationViewModel_Factory(inboxMessageRepositoryProvider, dataManagerProvider);
  }

  /**
   * Lets callers build the view model directly from values they already hold, without going
   * through providers.
   */
  public static HomeNotificationViewModel newInstance(
      InboxMessageRepository inboxMessageRepository, DataManager dataManager) {
    return new HomeNotificationViewModel(inboxMessageRepository, dataManager);
  }
}
