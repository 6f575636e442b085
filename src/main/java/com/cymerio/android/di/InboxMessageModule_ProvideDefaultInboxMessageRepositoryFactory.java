/*
 * Supplies the default InboxMessageRepository by forwarding every request to the module's provider
 * method and rejecting null; the factory keeps no repository of its own.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefault")
@DaggerGenerated
public final class InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory implements Factory<InboxMessageRepository> {
  @Override
  public InboxMessageRepository get() {
    // Same path as the static method below, so injected and direct callers get identical checks.
    return provideDefaultInboxMessageRepository();
  }

  public static InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory create() {
    // Returns the one lazily created factory; the holder class is loaded, and the instance built,
    // on the first call only.
    return InstanceHolder.INSTANCE;
  }

  public static InboxMessageRepository provideDefaultInboxMessageRepository() {
    return Preconditions.checkNotNullFromProvides(InboxMessageModule.INSTANCE.provideDefaultInboxMessageRepository());
  }

  private static final class InstanceHolder {
    private static final InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory INSTANCE = new InboxMessageModule_ProvideDefaultInboxMessageRepositoryFactory();
  }
}
