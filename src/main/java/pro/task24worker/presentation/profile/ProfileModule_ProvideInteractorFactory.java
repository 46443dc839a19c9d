/*
 * Builds a ProfileInteractor by delegating to ProfileModule.provideInteractor with seven
 * dependencies, each pulled from its own Provider. create only stores the module and providers,
 * and no dependency is resolved until get is called. The static provideInteractor lets callers
 * that already hold the dependencies skip the factory instance. A null result from the module is
 * turned into an immediate failure.
 */
package pro.task24worker.presentation.profile;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.data.local.repo.ProfileRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.file.FileManager;
import pro.task24worker.utils.image.ImageHelper;
import pro.task24worker.utils.image.ImageManager;
import pro.task24worker.utils.image.ImageSender;

/**
 * The Provider interface is used without a type argument, so callers holding it as a plain
 * Provider receive an Object. The covariant get still returns ProfileInteractor to callers that
 * hold the concrete type.
 */
public final class ProfileModule_ProvideInteractorFactory implements Provider {
  private final ProfileModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ImageManager> imageManagerProvider;

  private final Provider<ImageSender> imageSenderProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<EventHelper> eventHelperProvider;

  public ProfileModule_ProvideInteractorFactory(ProfileModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ImageManager> imageManagerProvider,
      Provider<ImageSender> imageSenderProvider, Provider<ImageHelper> imageHelperProvider,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.imageSenderProvider = imageSenderProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.eventHelperProvider = eventHelperProvider;
  }

  /**
   * Asks each of the seven providers for a value on every call and then calls the module again. No
   * result is cached here, so whether two calls share objects depends entirely on how the
   * providers and the module are scoped.
   */
  @Override
  public ProfileInteractor get() {
    return provideInteractor(
        module,
        userRepositoryProvider.get(),
        profileRepositoryProvider.get(),
        fileManagerProvider.get(),
        imageManagerProvider.get(),
        imageSenderProvider.get(),
        imageHelperProvider.get(),
        eventHelperProvider.get());
  }

  /**
   * Only wraps its arguments. None of the providers is called, so building the factory has no side
   * effects and cannot fail on a missing dependency.
   */
  public static ProfileModule_ProvideInteractorFactory create(
      ProfileModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<ImageSender> imageSenderProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<EventHelper> eventHelperProvider) {
    return new ProfileModule_ProvideInteractorFactory(
        module,
        userRepositoryProvider,
        profileRepositoryProvider,
        fileManagerProvider,
        imageManagerProvider,
        imageSenderProvider,
        imageHelperProvider,
        eventHelperProvider);
  }

  /**
   * Parameters are passed to the module in the same order they arrive, and the module instance
   * must be non-null or the call throws before any check.
   */
  public static ProfileInteractor provideInteractor(
      ProfileModule instance,
      UserRepository userRepository,
      ProfileRepository profileRepository,
      FileManager fileManager,
      ImageManager imageManager,
      ImageSender imageSender,
      ImageHelper imageHelper,
      EventHelper eventHelper) {
    // If the module returns null, this throws NullPointerException carrying the given message, so
    // the fault surfaces where the interactor is built rather than later at its first use.
    return Objects.requireNonNull(
        instance.provideInteractor(
            userRepository,
            profileRepository,
            fileManager,
            imageManager,
            imageSender,
            imageHelper,
            eventHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
