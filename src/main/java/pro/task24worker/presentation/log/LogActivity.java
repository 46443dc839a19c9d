/*
 * Shows stored log entries in a list with one tab per log type. User actions go to an injected
 * LogPresenter: tab choice, reaching the end of the list, the share menu item and the
 * jump-to-bottom button. The presenter drives the screen back through the LogView methods to
 * supply or clear entries, scroll, toggle the jump button and show a spinner while sharing.
 * Injection runs first in onCreate and the presenter is attached at its end. The Cicerone
 * navigator is attached only between onResumeFragments and onPause.
 */
package pro.task24worker.presentation.log;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.data.local.database.entity.LogEntity;
import pro.task24worker.navigation.TaskNavigator;
import pro.task24worker.presentation.base.BaseActivity;
import pro.task24worker.utils.log.LogType;

import com.github.terrakok.cicerone.NavigatorHolder;

import kotlin.jvm.internal.Intrinsics;

public final class LogActivity extends BaseActivity implements LogView {

  /**
   * Set by injection and read through getNavigatorHolder and getPresenter, which throw if
   * injection has not run.
   */
  public NavigatorHolder navigatorHolder;
  public LogPresenter presenter;

  private TaskNavigator navigator;
  /**
   * One adapter for the activity's whole life, so showLogs and clearLogs act on the list that
   * initControls attaches.
   */
  private final LogAdapter adapter = new LogAdapter();
  /**
   * Stays null until onCreateOptionsMenu runs, and showShareLogsLoading leaves it alone until
   * then.
   */
  private MenuItem shareLogMenuItem;

  @Override public void clearLogs() {
    adapter.clear();
  }

  private void inject() {
    DaggerLogComponent.builder()
        .taskAppComponent(TaskApp.Companion.instance().getTaskAppComponent())
        .logModule(new LogModule(this))
        .build()
        .inject(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so both fields are set before the base class runs and
    // before the presenter is attached below.
    this.inject();
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_log);

    FragmentManager fragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
    this.navigator = new TaskNavigator(this, fragmentManager, 0, 4, null);
    Toolbar toolbar = findViewById(R.id.toolbar);
    Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(R.id.toolbar)");
    setSupportActionBar(toolbar);
    setTitle(getString(R.string.Task_Title_Log));
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    this.initControls();
    // Attaching last means the presenter calls back into a view whose list, tabs and button
    // already exist.
    this.getPresenter().onAttach(this);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_log, menu);
    // Kept so the share item can later show a spinner and be disabled while logs are sent.
    shareLogMenuItem = (menu != null ? menu.findItem(R.id.share) : null);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The back arrow closes the screen and the share item hands off to the presenter. Other ids
    // only reach the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.share:
        getPresenter().onSendLogsPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void initControls() {
    RecyclerView logList = findViewById(R.id.log_list);
    if (logList != null) {
      logList.setAdapter(adapter);
    }

    RecyclerView layoutList = findViewById(R.id.log_list);
    if (layoutList != null) {
      layoutList.setLayoutManager(new LinearLayoutManager(this));
    }

    RecyclerView decorationList = findViewById(R.id.log_list);
    if (decorationList != null) {
      decorationList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    RecyclerView scrollList = findViewById(R.id.log_list);
    if (scrollList != null) {
      scrollList.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
          // canScrollVertically(1) is false once the list cannot move further down, so the
          // presenter gets true at the end. This runs on every scroll step, so the same value is
          // reported many times.
          getPresenter().onBottomReached(!recyclerView.canScrollVertically(1));
        }
      });
    }

    // One tab per LogType in declaration order, labelled with the constant's name. A tab's
    // position therefore equals that constant's ordinal, which is the number the presenter
    // receives.
    for (LogType logType : LogType.values()) {
      TabLayout tabLayout = findViewById(R.id.tabs);
      TabLayout.Tab tab = ((TabLayout) findViewById(R.id.tabs)).newTab();
      tab.setText(logType.name());
      tabLayout.addTab(tab);
    }


    // The listener is added after the tabs, so the automatic selection of the first tab during
    // addTab does not reach the presenter. Reselecting a tab is reported just like a new
    // selection.
    TabLayout tabs = findViewById(R.id.tabs);
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        getPresenter().onTabSelected(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        getPresenter().onTabSelected(tab.getPosition());
      }
    });
    FloatingActionButton toBottomButton = findViewById(R.id.to_bottom);
    if (toBottomButton != null) {
      toBottomButton.setOnClickListener(view -> onToBottomButtonClicked(this, view));
    }

  }

  /**
   * Forwards the jump-to-bottom click to the activity's presenter.
   */
  private static final void onToBottomButtonClicked(LogActivity activity, View v) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    activity.getPresenter().onToBottomButtonPressed();
  }

  @Override
  public void onPause() {
    // Removing the navigator on pause keeps router commands from acting on a screen that is not in
    // front. onResumeFragments sets it again.
    this.getNavigatorHolder().removeNavigator();
    super.onPause();
  }

  @Override
  public void onResumeFragments() {
    super.onResumeFragments();
    NavigatorHolder navigatorHolder = this.getNavigatorHolder();
    TaskNavigator navigator = this.navigator;
    if (navigator == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigator");
      throw null;
    }
    navigatorHolder.setNavigator(navigator);
  }

  @Override
  public void onDestroy() {
    // Pairs with the onAttach call at the end of onCreate.
    this.getPresenter().onDetach();
    super.onDestroy();
  }

  @Override
  public void scrollToBottom() {
    // Gives the last index: 25 entries give position 24, and an empty list gives -1.
    int position = this.adapter.getItemCount() - 1;
    RecyclerView logList = (RecyclerView) this.findViewById(R.id.log_list);
    if (logList != null) {
      logList.scrollToPosition(position);
    }
  }

  @Override
  public void showLogs(List<LogEntity> logs) {

    Intrinsics.checkNotNullParameter(logs, "logs");
    this.adapter.setItems(logs);
  }

  @Override
  public void showShareLogsLoading(boolean show) {
    // A finishing activity is left alone, so the menu item is not changed during teardown.
    if (isFinishing()) {
      return;
    }
    // While loading, a ProgressBar replaces the item's icon and the item is disabled, so taps
    // cannot start another send. Clearing the action view restores the icon, and the item is
    // enabled again.
    if (show) {
      MenuItem menuItem = shareLogMenuItem;
      if (menuItem != null) {
        menuItem.setActionView(new ProgressBar(this));
      }

      menuItem = shareLogMenuItem;
      if (menuItem == null) {
        return;
      }

      menuItem.setEnabled(false);
    } else {
      MenuItem menuItem = shareLogMenuItem;
      if (menuItem != null) {
        menuItem.setActionView(null);
      }

      menuItem = shareLogMenuItem;
      if (menuItem == null) {
        return;
      }

      menuItem.setEnabled(true);
    }

  }

  @Override
  public void showToBottomButton(boolean show) {
    // show and hide animate the FloatingActionButton, and a missing view makes the call a no-op.
    if (show) {
      FloatingActionButton button = (FloatingActionButton) findViewById(R.id.to_bottom);
      if (button != null) {
        button.show();
      }
    } else {
      FloatingActionButton button = (FloatingActionButton) findViewById(R.id.to_bottom);
      if (button != null) {
        button.hide();
      }
    }

  }

  /**
   * Throws Kotlin's UninitializedPropertyAccessException if called before injection sets the
   * field. The paired setter rejects null.
   */
  public final NavigatorHolder getNavigatorHolder() {
    NavigatorHolder navigatorHolder = this.navigatorHolder;
    if (navigatorHolder == null) {
      Intrinsics.throwUninitializedPropertyAccessException("navigatorHolder");
      throw null;
    } else {
      return navigatorHolder;
    }
  }

  public final void setNavigatorHolder(NavigatorHolder navigatorHolder) {
    Intrinsics.checkNotNullParameter(navigatorHolder, "<set-?>");
    this.navigatorHolder = navigatorHolder;
  }

  public final LogPresenter getPresenter() {
    LogPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    } else {
      return presenter;
    }
  }

  public final void setPresenter(LogPresenter presenter) {
    Intrinsics.checkNotNullParameter(presenter, "<set-?>");
    this.presenter = presenter;
  }
}
