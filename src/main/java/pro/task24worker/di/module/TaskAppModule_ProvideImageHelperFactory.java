/*
 * Produces an ImageHelper in two steps. It first resolves a Gson from its provider, then passes it
 * to TaskAppModule.provideImageHelper, which pairs it with the module's stored context. A null
 * result from the module raises NullPointerException.
 */
package pro.task24worker.di.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.image.ImageHelper;

public final class TaskAppModule_ProvideImageHelperFactory implements Provider<ImageHelper> {
  private final TaskAppModule module;

  /**
   * Resolved anew on every get(). When it is backed by a provider that builds a new Gson per call,
   * each image helper gets its own Gson.
   */
  private final Provider<Gson> gsonProvider;

  public TaskAppModule_ProvideImageHelperFactory(TaskAppModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ImageHelper get() {
    return provideImageHelper(module, gsonProvider.get());
  }

  public static TaskAppModule_ProvideImageHelperFactory create(TaskAppModule module,
      Provider<Gson> gsonProvider) {
    return new TaskAppModule_ProvideImageHelperFactory(module, gsonProvider);
  }

  public static ImageHelper provideImageHelper(TaskAppModule instance, Gson gson) {
    return Objects.requireNonNull(instance.provideImageHelper(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
