/*
 * Adapts LogModule.provideInteractor to a Provider. get() first pulls a repository and a file
 * manager from the two stored providers, then hands them to the module method. A null result from
 * the module raises NullPointerException with a fixed message.
 */
package pro.task24worker.presentation.log;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.utils.file.FileManager;

public final class LogModule_ProvideInteractorFactory implements Provider {
  private final LogModule module;

  private final javax.inject.Provider<LogRepository> logRepositoryProvider;

  private final javax.inject.Provider<FileManager> fileManagerProvider;

  public LogModule_ProvideInteractorFactory(LogModule module,
      javax.inject.Provider<LogRepository> logRepositoryProvider, javax.inject.Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.logRepositoryProvider = logRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public LogInteractor get() {
    // The providers are read on every call, so a new pair of dependencies is requested each time
    // unless a provider caches. In DaggerLogComponent the file manager provider caches and the
    // repository one does not.
    return provideInteractor(module, logRepositoryProvider.get(), fileManagerProvider.get());
  }

  public static LogModule_ProvideInteractorFactory create(LogModule module,
      javax.inject.Provider<LogRepository> logRepositoryProvider, javax.inject.Provider<FileManager> fileManagerProvider) {
    return new LogModule_ProvideInteractorFactory(module, logRepositoryProvider, fileManagerProvider);
  }

  public static LogInteractor provideInteractor(LogModule instance, LogRepository logRepository,
      FileManager fileManager) {
    return Objects.requireNonNull(instance.provideInteractor(logRepository, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
