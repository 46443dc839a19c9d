/*
 * Presenter contract for the help screen: it attaches to and detaches from a HelpView and reacts
 * to back presses and the two manual buttons.
 */
package pro.task24worker.presentation.help;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface HelpPresenter extends BasePresenter<HelpView> {

    @Override
    void onAttach(HelpView view);

    void onBackPressed();

    @Override
    void onDetach();

    void onAppManualPressed();

    void onCompanyManualPressed();

}
