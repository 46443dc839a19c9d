/*
 * Calls the help presenter makes on its screen: toggling the two manual buttons, subtitle, loading
 * bar and web page, loading a URL, clearing history and showing a message.
 */
package pro.task24worker.presentation.help;

import pro.task24worker.presentation.base.BaseView;

public interface HelpView extends BaseView {

    void clearHistory();

    void hideAppManual();

    void hideCompanyManual();

    void hideLoading();

    void hideSubtitle();

    void hideWebPage();

    void loadWebPage(String url);

    void showAppManual();

    void showAppSubtitle();

    void showCompanyManual();

    void showCompanySubtitle();

    void showLoading();

    @Override
    void showMessage(String message);

    void showWebPage();

}
