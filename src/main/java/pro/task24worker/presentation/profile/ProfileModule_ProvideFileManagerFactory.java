/*
 * Adapts ProfileModule.provideFileManager to a javax.inject Provider and turns a null result into
 * a NullPointerException with a fixed message.
 */
package pro.task24worker.presentation.profile;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.file.FileManager;

/**
 * Provider for FileManager; each get() asks the module again.
 */
public final class ProfileModule_ProvideFileManagerFactory implements Provider {
  private final ProfileModule module;

  public ProfileModule_ProvideFileManagerFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public FileManager get() {
    return provideFileManager(module);
  }

  public static ProfileModule_ProvideFileManagerFactory create(ProfileModule module) {
    return new ProfileModule_ProvideFileManagerFactory(module);
  }

  public static FileManager provideFileManager(ProfileModule instance) {
    // The module's method builds a new FileManagerImpl, so requireNonNull passes for it. Its
    // message only appears if that method is changed to return null.
    return Objects.requireNonNull(instance.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
