/*
 * Copies three dependencies into a MessagingService by writing its public fields directly, not
 * through its setters. It follows Dagger's MembersInjector contract: create() or the constructor
 * stores the providers, and injectMembers() takes one instance from each provider and passes it to
 * the matching static inject method.
 */
package pro.task24worker.service.fcm;

import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

public final class MessagingService_MembersInjector implements dagger.MembersInjector<MessagingService> {
  private final javax.inject.Provider<PushHandler> pushHandlerProvider;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<MessagingInteractor> messagingInteractorProvider;

  /**
   * Providers are kept instead of instances, so each injectMembers call asks them again, and the
   * providers' scoping decides whether the objects are new.
   */
  public MessagingService_MembersInjector(
      javax.inject.Provider<PushHandler> pushHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<MessagingInteractor> messagingInteractorProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.messagingInteractorProvider = messagingInteractorProvider;
  }

  public static dagger.MembersInjector<MessagingService> create(
      javax.inject.Provider<PushHandler> pushHandlerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<MessagingInteractor> messagingInteractorProvider) {
    return new MessagingService_MembersInjector(
        pushHandlerProvider, schedulerProvider, messagingInteractorProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Fields are set in a fixed order: push handler, scheduler provider, then interactor. If a
    // provider throws, the fields after it stay unset.
    injectPushHandler(instance, pushHandlerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectMessagingInteractor(instance, messagingInteractorProvider.get());
  }

  /**
   * Each static inject method sets one field and needs no injector instance.
   */
  public static void injectPushHandler(MessagingService instance, PushHandler pushHandler) {
      instance.pushHandler = pushHandler;
  }

  public static void injectSchedulerProvider(
      MessagingService instance, SchedulerProvider schedulerProvider) {
      instance.schedulerProvider = schedulerProvider;
  }

  public static void injectMessagingInteractor(
      MessagingService instance, MessagingInteractor messagingInteractor) {
      instance.messagingInteractor = messagingInteractor;
  }
}
