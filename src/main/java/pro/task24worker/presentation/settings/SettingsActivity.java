/*
 * Hosts the settings screens and builds its own SettingsComponent, which injects the shared
 * navigator holder and router. It attaches a TaskNavigator that swaps fragments inside
 * R.id.container. The router drives all navigation: it opens the main settings fragment on first
 * launch and a SubSettingsScreen whenever a nested preference screen is requested. The navigator
 * is registered only between onResumeFragments and onPause, so router commands are applied only
 * while the activity is resumed.
 */
package pro.task24worker.presentation.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.navigation.TaskNavigator;
import pro.task24worker.navigation.TaskRouter;
import pro.task24worker.presentation.base.BaseActivity;
import com.github.terrakok.cicerone.NavigatorHolder;

public final class SettingsActivity extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {
    /**
     * Per-activity component. Its cached presenter is shared by every fragment injected through
     * it.
     */
    public SettingsComponent component;
    private TaskNavigator navigator;
    public NavigatorHolder navigatorHolder;
    public TaskRouter router;

    /**
     * Builds a new component from the application-wide component and a module that receives this
     * activity as its Context, then fills navigatorHolder and router.
     */
    private final void inject() {
        SettingsComponent build = DaggerSettingsComponent.builder().taskAppComponent(TaskApp.Companion.instance().getTaskAppComponent()).settingsModule(new SettingsModule(this)).build();
        setComponent(build);
        getComponent().inject(this);
    }

    public final SettingsComponent getComponent() {
        return this.component;
    }

    public final NavigatorHolder getNavigatorHolder() {
        return this.navigatorHolder;
    }

    public final TaskRouter getRouter() {
        return this.router;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate so the component and router are set before
        // super.onCreate restores and attaches any fragments.
        inject();
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The navigator is created here but only registered in onResumeFragments.
        this.navigator = new TaskNavigator(this, supportFragmentManager, R.id.container);
        View findViewById = findViewById(R.id.toolbar);
        setSupportActionBar((Toolbar) findViewById);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Runs on first create only; after recreation the restored fragments are kept. The root
        // screen is replaced rather than stacked.
        if (bundle == null) {
            getRouter().replaceScreen(new MainSettingsScreen());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar Up arrow acts like Back, but the method still returns super's result instead
        // of true.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
        // A null screen passes a null key to SubSettingsScreen. Returning true tells the
        // preference library the request is handled, so it does not open the screen itself.
        getRouter().navigateTo(new SubSettingsScreen(preferenceScreen != null ? preferenceScreen.getKey() : null));
        return true;
    }

    @Override
    public void onPause() {
        // Detaching before super.onPause keeps router commands from reaching the fragment manager
        // while the activity is paused. Cicerone holds such commands until a navigator is set
        // again.
        getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        NavigatorHolder navigatorHolder = getNavigatorHolder();
        // Set after super.onResumeFragments so fragment state is restored first. Pending commands,
        // such as the replaceScreen from onCreate, are applied at this point.
        navigatorHolder.setNavigator(this.navigator);
    }

    public final void setComponent(SettingsComponent settingsComponent) {
        this.component = settingsComponent;
    }

    public final void setNavigatorHolder(NavigatorHolder navigatorHolder) {
        this.navigatorHolder = navigatorHolder;
    }

    public final void setRouter(TaskRouter taskRouter) {
        this.router = taskRouter;
    }
}
