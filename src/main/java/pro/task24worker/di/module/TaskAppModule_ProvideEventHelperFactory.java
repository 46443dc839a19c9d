/*
 * Wraps TaskAppModule.provideEventHelper as a javax.inject Provider. get() takes no inputs and
 * asks the module for a new EventHelperImpl; a null result is rejected with NullPointerException.
 */
package pro.task24worker.di.module;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.utils.event.EventHelper;

public final class TaskAppModule_ProvideEventHelperFactory implements Provider<EventHelper> {
  private final TaskAppModule module;

  public TaskAppModule_ProvideEventHelperFactory(TaskAppModule module) {
    this.module = module;
  }

  @Override
  public EventHelper get() {
    // No instance is kept here, so two get() calls return two distinct helpers.
    return provideEventHelper(module);
  }

  public static TaskAppModule_ProvideEventHelperFactory create(TaskAppModule module) {
    return new TaskAppModule_ProvideEventHelperFactory(module);
  }

  public static EventHelper provideEventHelper(TaskAppModule instance) {
    return Objects.requireNonNull(instance.provideEventHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
