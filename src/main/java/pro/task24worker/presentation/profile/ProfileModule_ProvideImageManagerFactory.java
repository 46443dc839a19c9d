/*
 * Adapts ProfileModule.provideImageManager to a javax.inject Provider and rejects a null result
 * with a NullPointerException.
 */
package pro.task24worker.presentation.profile;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.image.ImageManager;

/**
 * Provider for ImageManager; each get() asks the module again.
 */
public final class ProfileModule_ProvideImageManagerFactory implements Provider {
  private final ProfileModule module;

  public ProfileModule_ProvideImageManagerFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ImageManager get() {
    return provideImageManager(module);
  }

  public static ProfileModule_ProvideImageManagerFactory create(ProfileModule module) {
    return new ProfileModule_ProvideImageManagerFactory(module);
  }

  public static ImageManager provideImageManager(ProfileModule instance) {
    // The module returns a fresh ImageManagerImpl, so this check fails only if that method is
    // changed to return null.
    return Objects.requireNonNull(instance.provideImageManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
