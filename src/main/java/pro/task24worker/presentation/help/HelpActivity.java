/*
 * Shows the help screen with two buttons, one for the app manual and one for the company manual, a
 * toolbar subtitle, a progress bar and a WebView. The presenter drives what is visible through the
 * HelpView callbacks. onCreate injects dependencies, builds the layout, navigator, web view and
 * buttons, and attaches the presenter last; onDestroy detaches it and destroys the WebView. The
 * navigator is registered with the holder in onResumeFragments and removed in onPause, so routing
 * reaches this screen only while it is resumed. Two flags are shared with the inner web clients:
 * isPageLoading tracks loads in progress, and isClearHistoryNeeded defers a history wipe until a
 * page finishes.
 */
package pro.task24worker.presentation.help;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import pro.task24worker.R;
import pro.task24worker.TaskApp;
import pro.task24worker.navigation.TaskNavigator;
import pro.task24worker.presentation.base.BaseActivity;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class HelpActivity extends BaseActivity implements HelpView {
    /**
     * Written directly by HelpActivity_MembersInjector during inject; the getters below throw if
     * either field is read before that.
     */
    public HelpPresenter presenter;
    public NavigatorHolder navigatorHolder;
    private TaskNavigator navigator;
    /**
     * Set by clearHistory and consumed in HelpClient.onPageFinished, where history is cleared a
     * second time once the next page has finished.
     */
    private boolean isClearHistoryNeeded;
    /**
     * True from the start of a load (loadWebPage or a followed link) until onPageFinished;
     * onBackPressed also resets it.
     */
    private boolean isPageLoading;

    /**
     * Static entry points that receive the activity explicitly; ScreenClickListener index 0 routes
     * to onCompanyManualClicked.
     */
    public static void onAppManualClicked(HelpActivity activity, View view) {
        activity.getPresenter().onAppManualPressed();
    }

    public static void onCompanyManualClicked(HelpActivity activity, View view) {
        activity.getPresenter().onCompanyManualPressed();
    }

    private void initControls() {
        // Buttons only forward to the presenter, which decides what to show; a click before
        // injection would throw from getPresenter.
        findViewById(R.id.appManual).setOnClickListener(v -> getPresenter().onAppManualPressed());
        findViewById(R.id.companyManual).setOnClickListener(v -> getPresenter().onCompanyManualPressed());
    }

    /**
     * JavaScript and DOM storage are enabled for the manual pages; the chrome client feeds the
     * progress bar, and the view client keeps followed links inside this WebView and tracks load
     * state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        ((WebView) findViewById(R.id.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setDomStorageEnabled(true);
        ((WebView) findViewById(R.id.webView)).getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        ((WebView) findViewById(R.id.webView)).setWebChromeClient(new HelpChromeClient());
        ((WebView) findViewById(R.id.webView)).setWebViewClient(new HelpClient());
    }

    /**
     * Builds a new component on each call, so each activity instance gets its own presenter.
     */
    private void inject() {
        DaggerHelpComponent.builder()
                .taskAppComponent(TaskApp.Companion.instance().getTaskAppComponent())
                .helpModule(new HelpModule())
                .build()
                .inject(this);
    }

    /**
     * progress is the 0 to 100 value passed on by HelpChromeClient.
     */
    private void setLoadingProgress(int progress) {
        ((ProgressBar) findViewById(R.id.progressBar)).setProgress(progress);
    }

    @Override
    public void clearHistory() {
        // The flag is set as well, because the WebView's history is cleared again after the next
        // page finishes loading.
        isClearHistoryNeeded = true;
        ((WebView) findViewById(R.id.webView)).clearHistory();
    }

    public final NavigatorHolder getNavigatorHolder() {
        NavigatorHolder navigatorHolder = this.navigatorHolder;
        if (navigatorHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigatorHolder");
        }
        return navigatorHolder;
    }

    public final HelpPresenter getPresenter() {
        HelpPresenter helpPresenter = this.presenter;
        if (helpPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return helpPresenter;
    }

    @Override
    public void hideAppManual() {
        findViewById(R.id.appManual).setVisibility(View.GONE);
    }

    @Override
    public void hideCompanyManual() {
        findViewById(R.id.companyManual).setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void hideSubtitle() {
        ((Toolbar) findViewById(R.id.toolbar)).setSubtitle("");
    }

    @Override
    public void hideWebPage() {
        findViewById(R.id.webView).setVisibility(View.GONE);
    }

    @Override
    public void loadWebPage(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Marked before loadUrl so a back press during the load already sees it.
        isPageLoading = true;
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // If the WebView has back history, back navigates within it and clears isPageLoading if
        // set; only when there is no history does the presenter handle back. For example, after
        // opening a manual and following one link, the first back returns to the manual and the
        // second reaches the presenter.
        if (((WebView) findViewById(R.id.webView)).canGoBack() && isPageLoading) {
            isPageLoading = false;
            ((WebView) findViewById(R.id.webView)).goBack();
        } else if (((WebView) findViewById(R.id.webView)).canGoBack() && !isPageLoading) {
            ((WebView) findViewById(R.id.webView)).goBack();
        } else {
            getPresenter().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that presenter and navigatorHolder are set before any later
        // step in onCreate uses them.
        inject();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.task_help));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The navigator is only created here; it is handed to the holder in onResumeFragments.
        navigator = new TaskNavigator(this, supportFragmentManager, 0, 4, null);

        initWebView();
        initControls();
        // Attached last, so any HelpView calls the presenter makes on attach find the buttons and
        // WebView already set up.
        getPresenter().onAttach(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the WebView is destroyed.
        getPresenter().onDetach();
        ((WebView) findViewById(R.id.webView)).destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar up arrow closes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with setNavigator in onResumeFragments, so commands are not
        // delivered to a paused activity.
        getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        NavigatorHolder navigatorHolder = getNavigatorHolder();
        TaskNavigator taskNavigator = this.navigator;
        if (taskNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigatorHolder.setNavigator(taskNavigator);
    }

    public final void setNavigatorHolder(NavigatorHolder navigatorHolder) {
        Intrinsics.checkNotNullParameter(navigatorHolder, "<set-?>");
        this.navigatorHolder = navigatorHolder;
    }

    public final void setPresenter(HelpPresenter helpPresenter) {
        Intrinsics.checkNotNullParameter(helpPresenter, "<set-?>");
        this.presenter = helpPresenter;
    }

    @Override
    public void showAppManual() {
        findViewById(R.id.appManual).setVisibility(View.VISIBLE);
    }

    @Override
    public void showAppSubtitle() {
        ((Toolbar) findViewById(R.id.toolbar)).setSubtitle(getString(R.string.task_help_app_manual));
    }

    @Override
    public void showCompanyManual() {
        findViewById(R.id.companyManual).setVisibility(View.VISIBLE);
    }

    @Override
    public void showCompanySubtitle() {
        ((Toolbar) findViewById(R.id.toolbar)).setSubtitle(getString(R.string.task_help_company_manual));
    }

    @Override
    public void showLoading() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public void showWebPage() {
        findViewById(R.id.webView).setVisibility(View.VISIBLE);
    }

    public final class HelpChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onProgressChanged(view, newProgress);
            // A finished load resets the bar to 0 instead of leaving it full; for example 45 shows
            // 45, and 100 shows 0.
            if (newProgress == 100) {
                setLoadingProgress(0);
            } else {
                setLoadingProgress(newProgress);
            }
        }
    }

    public final class HelpClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the loading state that loadWebPage or shouldOverrideUrlLoading started.
            isPageLoading = false;
            // The flag is consumed on the first finished page after clearHistory, so history is
            // wiped only once per clearHistory call.
            if (isClearHistoryNeeded) {
                isClearHistoryNeeded = false;
                if (view != null) {
                    view.clearHistory();
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every link is loaded by this WebView itself and true is returned; a request without
            // a URL loads nothing but still leaves isPageLoading set.
            isPageLoading = true;
            Uri url;
            String urlString = request != null && (url = request.getUrl()) != null ? url.toString() : null;
            if (urlString != null && view != null) {
                view.loadUrl(urlString);
            }

            return true;
        }
    }

}
