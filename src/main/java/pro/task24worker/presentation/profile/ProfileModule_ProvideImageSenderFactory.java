/*
 * Adapts ProfileModule.provideImageSender to a javax.inject Provider by resolving its ApiProvider
 * argument from a second provider on each request.
 */
package pro.task24worker.presentation.profile;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.remote.api.ApiProvider;
import pro.task24worker.utils.image.ImageSender;

/**
 * Provider for ImageSender; each get() asks the module again with the current ApiProvider.
 */
public final class ProfileModule_ProvideImageSenderFactory implements Provider {
  private final ProfileModule module;

  private final Provider<ApiProvider> apiProvider;

  public ProfileModule_ProvideImageSenderFactory(ProfileModule module, Provider<ApiProvider> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageSender get() {
    // The ApiProvider is fetched again on every get(), so each sender is built around whatever
    // that provider returns at that moment.
    return provideImageSender(module, apiProvider.get());
  }

  public static ProfileModule_ProvideImageSenderFactory create(ProfileModule module, Provider<ApiProvider> apiProvider) {
    return new ProfileModule_ProvideImageSenderFactory(module, apiProvider);
  }

  public static ImageSender provideImageSender(ProfileModule instance, ApiProvider apiProvider) {
    // A null ApiProvider is caught first by the module's own parameter check. This check rejects
    // only a null sender.
    return Objects.requireNonNull(instance.provideImageSender(apiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
