/*
 * Wraps AnalyticsModule.provideTaskTree as a javax.inject.Provider. Each get() pulls a LogDao and
 * a SchedulerProvider from stored upstream providers and passes them to the module, rejecting a
 * null result.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.database.dao.LogDao;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class AnalyticsModule_ProvideTaskTreeFactory implements Provider {
  private final AnalyticsModule module;

  private final Provider<LogDao> logDaoProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AnalyticsModule_ProvideTaskTreeFactory(AnalyticsModule module,
      Provider<LogDao> logDaoProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.logDaoProvider = logDaoProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TaskTree get() {
    // The upstream providers are consulted here on each call, not at construction. The module also
    // allocates each time, so every get() returns a new TaskTree.
    return provideTaskTree(module, logDaoProvider.get(), schedulerProvider.get());
  }

  public static AnalyticsModule_ProvideTaskTreeFactory create(AnalyticsModule module,
      Provider<LogDao> logDaoProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new AnalyticsModule_ProvideTaskTreeFactory(module, logDaoProvider, schedulerProvider);
  }

  /**
   * Lets callers that already hold the values skip the providers. A null result from the module
   * throws NullPointerException with this message.
   */
  public static TaskTree provideTaskTree(AnalyticsModule instance, LogDao logDao,
      SchedulerProvider schedulerProvider) {
    return Objects.requireNonNull(instance.provideTaskTree(logDao, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
