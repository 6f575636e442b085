/*
 * Provides the InboxMessageRepository bound under the default-with-fake-remote-data qualifier,
 * delegating to the module and failing fast on null.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.inbox.InboxMessageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier string keeps this binding apart from the module's other InboxMessageRepository
 * bindings, so requests must carry the matching qualifier.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ActivityRetainedScoped")
@QualifierMetadata("com.cymerio.android.di.InboxMessageModule.InboxMessageRepositoryDefaultWithFakeRemoteData")
@DaggerGenerated
public final class InboxMessageModule_ProvideDefaultInboxMessageRepositoryWithFakeRemoteDataFactory implements Factory<InboxMessageRepository> {
  @Override
  public InboxMessageRepository get() {
    // Each call runs the module method again; nothing is cached in this factory.
    return provideDefaultInboxMessageRepositoryWithFakeRemoteData();
  }

  public static InboxMessageModule_ProvideDefaultInboxMessageRepositoryWithFakeRemoteDataFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static InboxMessageRepository provideDefaultInboxMessageRepositoryWithFakeRemoteData() {
    // Null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(InboxMessageModule.INSTANCE.provideDefaultInboxMessageRepositoryWithFakeRemoteData());
  }

  private static final class InstanceHolder {
    private static final InboxMessageModule_ProvideDefaultInboxMessageRepositoryWithFakeRemoteDataFactory INSTANCE = new InboxMessageModule_ProvideDefaultInboxMessageRepositoryWithFakeRemoteDataFactory();
  }
}
