/*
 * Provider that builds a PermissionHelper on demand: get() resolves the EventHelper provider, and
 * the module pairs that helper with its stored context. Each call yields a new
 * PermissionHelperImpl, and the static helper rejects a null result.
 */
package pro.task24worker.presentation.main;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.permission.PermissionHelper;

public final class MainModule_ProvidePermissionHelperFactory implements Provider<PermissionHelper> {
  private final MainModule module;

  private final Provider<EventHelper> eventHelperProvider;

  public MainModule_ProvidePermissionHelperFactory(MainModule module,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.eventHelperProvider = eventHelperProvider;
  }

  @Override
  public PermissionHelper get() {
    // The EventHelper is fetched anew on every call, so whether helpers share one depends on that
    // provider.
    return providePermissionHelper(module, eventHelperProvider.get());
  }

  public static MainModule_ProvidePermissionHelperFactory create(MainModule module,
      Provider<EventHelper> eventHelperProvider) {
    return new MainModule_ProvidePermissionHelperFactory(module, eventHelperProvider);
  }

  public static PermissionHelper providePermissionHelper(MainModule instance,
      EventHelper eventHelper) {
    PermissionHelper helper = instance.providePermissionHelper(eventHelper);
    Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
