/*
 * Supplies the AiChatRepository bound under the AiChatRepositoryImpl qualifier by forwarding to
 * AiChatModule's single INSTANCE. The factory holds no state: create hands out one shared factory,
 * and every get call reaches the module method again.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.aichat.AiChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.cymerio.android.di.AiChatModule.AiChatRepositoryImpl")
@DaggerGenerated
public final class AiChatModule_ProvideAiChatRepositoryImplFactory implements Factory<AiChatRepository> {
  @Override
  public AiChatRepository get() {
    return provideAiChatRepositoryImpl();
  }

  public static AiChatModule_ProvideAiChatRepositoryImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AiChatRepository provideAiChatRepositoryImpl() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null repository is handed out.
    return Preconditions.checkNotNullFromProvides(AiChatModule.INSTANCE.provideAiChatRepositoryImpl());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, so the factory is built lazily and
     * only once.
     */
    static final AiChatModule_ProvideAiChatRepositoryImplFactory INSTANCE = new AiChatModule_ProvideAiChatRepositoryImplFactory();
  }
}
