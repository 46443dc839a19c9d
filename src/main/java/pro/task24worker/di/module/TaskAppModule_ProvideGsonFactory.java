/*
 * Serves a Gson from TaskAppModule through a javax.inject Provider. The module builds a
 * default-configured Gson with new Gson() on every get(), and the static helper turns a null
 * result into a NullPointerException.
 */
package pro.task24worker.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import java.util.Objects;

public final class TaskAppModule_ProvideGsonFactory implements Provider<Gson> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideGsonFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static TaskAppModule_ProvideGsonFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
