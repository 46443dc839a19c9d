package pro.task24worker.service.fcm;

import pro.task24worker.utils.notification.PushHandler;
import pro.task24worker.utils.rx.SchedulerProvider;

/**
 * Writes the three injected fields of MessagingService. Each injectMembers call takes a fresh
 * get() from every provider.
 */
public final class MessagingService_MembersInjector implements g7.a_2<MessagingService> {
  private final h8.a_2<PushHandler> pushHandlerProvider;

  private final h8.a_2<SchedulerProvider> schedulerProvider;

  private final h8.a_2<MessagingInteractor> messagingInteractorProvider;

  public MessagingService_MembersInjector(
      h8.a_2<PushHandler> pushHandlerProvider,
      h8.a_2<SchedulerProvider> schedulerProvider,
      h8.a_2<MessagingInteractor> messagingInteractorProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.messagingInteractorProvider = messagingInteractorProvider;
  }

  public static g7.a_2<MessagingService> create(
      h8.a_2<PushHandler> pushHandlerProvider,
      h8.a_2<SchedulerProvider> schedulerProvider,
      h8.a_2<MessagingInteractor> messagingInteractorProvider) {
    return new MessagingService_MembersInjector(
        pushHandlerProvider, schedulerProvider, messagingInteractorProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // The fields are filled in this order: push handler, scheduler provider, interactor. All three
    // are set before onCreate goes on.
    injectPushHandler(instance, pushHandlerProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectMessagingInteractor(instance, messagingInteractorProvider.get());
  }

  /**
   * These static setters write the public fields directly, so those fields must stay non-private.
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
