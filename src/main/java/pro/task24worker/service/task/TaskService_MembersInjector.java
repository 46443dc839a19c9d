/*
 * Fills a TaskService's presenter and notificationHelper fields directly from two Dagger
 * providers, without using its setters. injectMembers takes one instance from each provider and
 * hands it to the matching static method, presenter first.
 */
package pro.task24worker.service.task;

import pro.task24worker.utils.notification.NotificationHelper;

public final class TaskService_MembersInjector implements dagger.MembersInjector<TaskService> {
  private final javax.inject.Provider<TaskServicePresenter> presenterProvider;

  private final javax.inject.Provider<NotificationHelper> notificationHelperProvider;

  public TaskService_MembersInjector(
      javax.inject.Provider<TaskServicePresenter> presenterProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    // Providers are stored instead of instances, so each injectMembers call asks them again.
    this.presenterProvider = presenterProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static dagger.MembersInjector<TaskService> create(
      javax.inject.Provider<TaskServicePresenter> presenterProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    return new TaskService_MembersInjector(presenterProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(TaskService instance) {
    // If presenterProvider.get() throws, notificationHelper is left unset.
    injectPresenter(instance, presenterProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Each static method sets one field on its own and needs no injector instance.
   */
  public static void injectPresenter(TaskService instance, TaskServicePresenter presenter) {
      instance.presenter = presenter;
  }

  public static void injectNotificationHelper(
      TaskService instance, NotificationHelper notificationHelper) {
      instance.notificationHelper = notificationHelper;
  }
}
