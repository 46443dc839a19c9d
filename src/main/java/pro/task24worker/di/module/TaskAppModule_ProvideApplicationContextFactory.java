/*
 * Exposes TaskAppModule's stored Context through a javax.inject Provider. Each get() asks the
 * module again, and because the module returns the same field every time, every call yields the
 * same Context object.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

public final class TaskAppModule_ProvideApplicationContextFactory implements Provider<Context> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideApplicationContextFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static TaskAppModule_ProvideApplicationContextFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * If the module was built with a null Context, this throws NullPointerException rather than hand
   * out null.
   */
  public static Context provideApplicationContext(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
