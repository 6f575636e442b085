/*
 * Supplies the AiChatRepository bound under the AiChatRepositoryRandomImpl qualifier, which keeps
 * it apart from the other AiChatRepository binding. get forwards through the static provide method
 * to AiChatModule.INSTANCE, and create always returns the same holder-held factory.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.aichat.AiChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope is recorded only as metadata; this class does no caching of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.AiChatModule.AiChatRepositoryRandomImpl")
@DaggerGenerated
public final class AiChatModule_ProvideAiChatRepositoryRandomImplFactory implements Factory<AiChatRepository> {
  @Override
  public AiChatRepository get() {
    return provideAiChatRepositoryRandomImpl();
  }

  public static AiChatModule_ProvideAiChatRepositoryRandomImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AiChatRepository provideAiChatRepositoryRandomImpl() {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // injected code.
    return Preconditions.checkNotNullFromProvides(AiChatModule.INSTANCE.provideAiChatRepositoryRandomImpl());
  }

  private static final class InstanceHolder {
    static final AiChatModule_ProvideAiChatRepositoryRandomImplFactory INSTANCE = new AiChatModule_ProvideAiChatRepositoryRandomImplFactory();
  }
}
