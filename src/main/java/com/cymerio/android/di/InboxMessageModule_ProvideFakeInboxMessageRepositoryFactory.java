/*
 * Supplies the fake InboxMessageRepository; create() gives the shared factory, and get() or the
 * static provider call the module and null-check its result.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryFake")
@DaggerGenerated
public final class InboxMessageModule_ProvideFakeInboxMessageRepositoryFactory implements Factory<InboxMessageRepository> {
  @Override
  public InboxMessageRepository get() {
    // No stored instance, so repeated calls may each yield a new repository unless the module
    // returns the same one.
    return provideFakeInboxMessageRepository();
  }

  public static InboxMessageModule_ProvideFakeInboxMessageRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InboxMessageRepository provideFakeInboxMessageRepository() {
    return Preconditions.checkNotNullFromProvides(InboxMessageModule.INSTANCE.provideFakeInboxMessageRepository());
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which happens once, during the first create()
     * call.
     */
    private static final InboxMessageModule_ProvideFakeInboxMessageRepositoryFactory INSTANCE = new InboxMessageModule_ProvideFakeInboxMessageRepositoryFactory();
  }
}
