/*
 * Adapts ProfileModule.provideImageCropper to a javax.inject Provider and rejects a null result
 * with a NullPointerException.
 */
package pro.task24worker.presentation.profile;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.image.ImageCropper;

/**
 * Provider for ImageCropper; each get() asks the module again.
 */
public final class ProfileModule_ProvideImageCropperFactory implements Provider {
  private final ProfileModule module;

  public ProfileModule_ProvideImageCropperFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ImageCropper get() {
    return provideImageCropper(module);
  }

  public static ProfileModule_ProvideImageCropperFactory create(ProfileModule module) {
    return new ProfileModule_ProvideImageCropperFactory(module);
  }

  public static ImageCropper provideImageCropper(ProfileModule instance) {
    // provideImageCropper ends in a constructor call, so this check fails only if the module is
    // changed to return null.
    return Objects.requireNonNull(instance.provideImageCropper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
