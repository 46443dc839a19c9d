/*
 * Adapts LogModule.provideFileManager to a Provider. Each get() builds a new file manager, and a
 * null result raises NullPointerException. DaggerLogComponent wraps this factory in DoubleCheck to
 * keep one instance.
 */
package pro.task24worker.presentation.log;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.file.FileManager;

public final class LogModule_ProvideFileManagerFactory implements Provider {
  private final LogModule module;

  public LogModule_ProvideFileManagerFactory(LogModule module) {
    this.module = module;
  }

  @Override
  public FileManager get() {
    return provideFileManager(module);
  }

  public static LogModule_ProvideFileManagerFactory create(LogModule module) {
    return new LogModule_ProvideFileManagerFactory(module);
  }

  public static FileManager provideFileManager(LogModule instance) {
    return Objects.requireNonNull(instance.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
