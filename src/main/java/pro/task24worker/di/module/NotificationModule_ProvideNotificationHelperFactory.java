/*
 * Adapts NotificationModule.provideNotificationHelper to a javax.inject Provider. It holds the
 * module and a provider for each of the two inputs. On each get() it resolves both inputs and
 * forwards them to the module through the static helper, which rejects a null result.
 */
package pro.task24worker.di.module;

import android.content.Context;

import javax.inject.Provider;

import java.util.Objects;

import pro.task24worker.data.local.repo.SettingsRepository;
import pro.task24worker.utils.notification.NotificationHelper;

public final class NotificationModule_ProvideNotificationHelperFactory implements Provider<NotificationHelper> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public NotificationModule_ProvideNotificationHelperFactory(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NotificationHelper get() {
    // The Context is resolved before the settings repository because Java evaluates arguments left
    // to right. Nothing is cached, so each call yields whatever the module builds, here a new
    // NotificationHelperImpl.
    return provideNotificationHelper(module, contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static NotificationModule_ProvideNotificationHelperFactory create(
      NotificationModule module,
      Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NotificationModule_ProvideNotificationHelperFactory(module, contextProvider, settingsRepositoryProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null. Being public and
   * static, it can also be called directly with values that are already resolved.
   */
  public static NotificationHelper provideNotificationHelper(NotificationModule instance,
      Context context, SettingsRepository settingsRepository) {
    return Objects.requireNonNull(instance.provideNotificationHelper(context, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
