package pro.task24worker.presentation.log;

import h8.a_2;

import java.util.Objects;

import pro.task24worker.data.local.repo.LogRepository;
import pro.task24worker.utils.file.FileManager;

/**
 * Fetches repository and file manager from their providers on every get(), then passes them to the
 * module.
 */
public final class LogModule_ProvideInteractorFactory implements a_2 {
  private final LogModule module;

  private final h8.a_2<LogRepository> logRepositoryProvider;

  private final h8.a_2<FileManager> fileManagerProvider;

  public LogModule_ProvideInteractorFactory(LogModule module,
      h8.a_2<LogRepository> logRepositoryProvider, h8.a_2<FileManager> fileManagerProvider) {
    this.module = module;
    this.logRepositoryProvider = logRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public LogInteractor get() {
    return provideInteractor(module, logRepositoryProvider.get(), fileManagerProvider.get());
  }

  public static LogModule_ProvideInteractorFactory create(LogModule module,
      h8.a_2<LogRepository> logRepositoryProvider, h8.a_2<FileManager> fileManagerProvider) {
    return new LogModule_ProvideInteractorFactory(module, logRepositoryProvider, fileManagerProvider);
  }

  /**
   * A null from LogModule.provideInteractor throws NullPointerException here instead of reaching
   * the presenter.
   */
  public static LogInteractor provideInteractor(LogModule instance, LogRepository logRepository,
      FileManager fileManager) {
    return Objects.requireNonNull(instance.provideInteractor(logRepository, fileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
