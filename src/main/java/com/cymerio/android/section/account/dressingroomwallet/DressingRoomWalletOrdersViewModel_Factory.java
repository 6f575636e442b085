/*
 * Dagger factory for DressingRoomWalletOrdersViewModel, built from a dispatcher provider, a
 * dressing-room repository and a data manager. get asks each Provider for a value on every call
 * and hands the three to newInstance, while the static newInstance builds the view model from
 * values already in hand. The qualifier metadata records that the repository binding used is the
 * one qualified as DressingRoomRepositoryDefault.
 */
package com.cymerio.android.section.account.dressingroomwallet;

import com.cymerio.android.arch.DispatcherProvider;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.repositories.dressingroom.DressingRoomRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.cymerio.android.di.DressingRoomModule.DressingRoomRepositoryDefault")
@DaggerGenerated
public final class DressingRoomWalletOrdersViewModel_Factory implements Factory<DressingRoomWalletOrdersViewModel> {
  /**
   * Providers are kept instead of values, so each get call resolves the dependencies at that
   * moment, following whatever scope their bindings declare.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<DressingRoomRepository> repositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  public DressingRoomWalletOrdersViewModel_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DressingRoomRepository> repositoryProvider, Provider<DataManager> dataManagerProvider
  ) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DressingRoomWalletOrdersViewModel get() {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), dataManagerProvider.get());
  }

  public static DressingRoomWalletOrdersViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<DressingRoomRepository> repositoryProvider, Provider<DataManager> dataManagerProvider
  ) {
    return new DressingRoomWalletOrdersViewModel_Factory(dispatcherProvider, repositoryProvider, dataManagerProvider);
  }

  public static DressingRoomWalletOrdersViewModel newInstance(DispatcherProvider dispatcherProvider,
      DressingRoomRepository repository, DataManager dataManager) {
    return new DressingRoomWalletOrdersViewModel(dispatcherProvider, repository, dataManager);
  }
}
