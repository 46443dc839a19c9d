/*
 * Field injector for SettingsActivity. The static methods assign navigatorHolder and router
 * directly to the activity's public fields, and injectMembers takes one value from each provider
 * and assigns it. No null checks are made here; DaggerSettingsComponent rejects nulls from the app
 * component before it calls the static methods.
 */
package pro.task24worker.presentation.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pro.task24worker.navigation.TaskRouter;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<TaskRouter> routerProvider;

    public SettingsActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider, Provider<TaskRouter> routerProvider) {
        this.navigatorHolderProvider = navigatorHolderProvider;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<NavigatorHolder> navigatorHolderProvider, Provider<TaskRouter> routerProvider) {
        return new SettingsActivity_MembersInjector(navigatorHolderProvider, routerProvider);
    }

    public static void injectNavigatorHolder(SettingsActivity settingsActivity, NavigatorHolder navigatorHolder) {
        settingsActivity.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(SettingsActivity settingsActivity, TaskRouter taskRouter) {
        settingsActivity.router = taskRouter;
    }

    /**
     * Calls each provider's get once per injection, navigator holder first and then router. A
     * provider that does not cache may hand out a new object each time.
     */
    @Override
    public void injectMembers(SettingsActivity settingsActivity) {
        injectNavigatorHolder(settingsActivity, this.navigatorHolderProvider.get());
        injectRouter(settingsActivity, this.routerProvider.get());
    }
}
