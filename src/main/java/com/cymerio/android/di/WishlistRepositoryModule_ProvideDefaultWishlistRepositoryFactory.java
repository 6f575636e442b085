/*
 * Supplies the unqualified WishlistRepository binding, as the empty qualifier metadata shows, from
 * the WishlistRepositoryModule singleton. It is marked view-model scoped, unlike the
 * activity-retained repositories. create shares one factory, and get goes through the
 * null-checking static provide method.
 */
package com.cymerio.android.di;

import com.cymerio.android.repositories.wishlist.WishlistRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory implements Factory<WishlistRepository> {
  @Override
  public WishlistRepository get() {
    return provideDefaultWishlistRepository();
  }

  public static WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WishlistRepository provideDefaultWishlistRepository() {
    return Preconditions.checkNotNullFromProvides(WishlistRepositoryModule.INSTANCE.provideDefaultWishlistRepository());
  }

  private static final class InstanceHolder {
    /**
     * Created lazily on the first create call. JVM class initialization guarantees a single
     * instance across threads.
     */
    static final WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory INSTANCE = new WishlistRepositoryModule_ProvideDefaultWishlistRepositoryFactory();
  }
}
