/*
 * Sets the seven injected fields of a TaskApp. It holds one Provider per dependency, and
 * injectMembers asks each provider for a value in a fixed order, then hands it to the matching
 * static inject method, which writes the field directly. The static methods also let a caller set
 * a single field from a value it already has, without going through a provider. Because fields are
 * assigned directly, TaskApp must keep them non-private and visible to this package.
 */
package pro.task24worker;

import dagger.MembersInjector;

import pro.task24worker.data.local.repo.DatabaseVersionRepository;
import pro.task24worker.data.local.repo.LastUpdateRepository;
import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.data.local.repo.UserRepository;
import pro.task24worker.utils.event.EventHelper;
import pro.task24worker.utils.log.TaskTree;
import pro.task24worker.utils.notification.PushHandler;

import javax.inject.Provider;

public final class TaskApp_MembersInjector implements MembersInjector<TaskApp> {
  /**
   * Each provider is queried once per injectMembers call; whether get returns a new or a shared
   * object depends on how the binding is scoped.
   */
  private final Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LastUpdateRepository> lastUpdateRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<PushHandler> pushHandlerProvider;

  private final Provider<EventHelper> eventHelperProvider;

  private final Provider<TaskTree> taskTreeProvider;

  public TaskApp_MembersInjector(
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PushHandler> pushHandlerProvider,
      Provider<EventHelper> eventHelperProvider,
      Provider<TaskTree> taskTreeProvider) {
    this.databaseVersionRepositoryProvider = databaseVersionRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.lastUpdateRepositoryProvider = lastUpdateRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.eventHelperProvider = eventHelperProvider;
    this.taskTreeProvider = taskTreeProvider;
  }

  /**
   * Static factory that only calls the constructor with the same seven providers in the same
   * order.
   */
  public static MembersInjector<TaskApp> create(
      Provider<DatabaseVersionRepository> databaseVersionRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LastUpdateRepository> lastUpdateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<PushHandler> pushHandlerProvider,
      Provider<EventHelper> eventHelperProvider,
      Provider<TaskTree> taskTreeProvider) {
    return new TaskApp_MembersInjector(
        databaseVersionRepositoryProvider,
        userRepositoryProvider,
        lastUpdateRepositoryProvider,
        settingsRepositoryProvider,
        pushHandlerProvider,
        eventHelperProvider,
        taskTreeProvider);
  }

  @Override
  public void injectMembers(TaskApp instance) {
    // Order is database version, user, last update, settings, push handler, event helper, task
    // tree. A provider that throws stops the sequence and leaves the later fields unset.
    injectDatabaseVersionRepository(instance, databaseVersionRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectLastUpdateRepository(instance, lastUpdateRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectPushHandler(instance, pushHandlerProvider.get());
    injectEventHelper(instance, eventHelperProvider.get());
    injectTaskTree(instance, taskTreeProvider.get());
  }

  /**
   * Plain field write with no null check, so a null value is stored as it is.
   */
  public static void injectDatabaseVersionRepository(TaskApp instance,
      DatabaseVersionRepository databaseVersionRepository) {
    instance.databaseVersionRepository = databaseVersionRepository;
  }

  public static void injectUserRepository(TaskApp instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectLastUpdateRepository(TaskApp instance,
      LastUpdateRepository lastUpdateRepository) {
    instance.lastUpdateRepository = lastUpdateRepository;
  }

  public static void injectSettingsRepository(TaskApp instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectPushHandler(TaskApp instance, PushHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }

  public static void injectEventHelper(TaskApp instance, EventHelper eventHelper) {
    instance.eventHelper = eventHelper;
  }

  public static void injectTaskTree(TaskApp instance, TaskTree taskTree) {
    instance.taskTree = taskTree;
  }
}
