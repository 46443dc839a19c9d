/*
 * Supplies a PermissionHelper from ProfileModule.providePermissionHelper, resolving the single
 * EventHelper dependency from its provider on each get. A null result from the module fails at
 * once.
 */
package pro.task24worker.presentation.profile;

import java.util.Objects;

import javax.inject.Provider;

import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.permission.PermissionHelper;

public final class ProfileModule_ProvidePermissionHelperFactory implements Provider {
  private final ProfileModule module;

  private final Provider<EventHelper> eventHelperProvider;

  public ProfileModule_ProvidePermissionHelperFactory(ProfileModule module,
      Provider<EventHelper> eventHelperProvider) {
    this.module = module;
    this.eventHelperProvider = eventHelperProvider;
  }

  @Override
  public PermissionHelper get() {
    // The provider is called every time, and the module is asked for a new helper every time.
    // Nothing is cached here.
    return providePermissionHelper(module, eventHelperProvider.get());
  }

  public static ProfileModule_ProvidePermissionHelperFactory create(
      ProfileModule module, Provider<EventHelper> eventHelperProvider) {
    return new ProfileModule_ProvidePermissionHelperFactory(module, eventHelperProvider);
  }

  public static PermissionHelper providePermissionHelper(
      ProfileModule instance, EventHelper eventHelper) {
    // A null helper from the module raises NullPointerException with this message.
    return Objects.requireNonNull(
        instance.providePermissionHelper(eventHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
