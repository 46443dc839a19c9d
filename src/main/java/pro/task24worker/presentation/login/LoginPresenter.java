/*
 * Contract for the login screen presenter: it attaches to and detaches from a LoginView, receives
 * pin edits, and handles the enter and demo actions.
 */
package pro.task24worker.presentation.login;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface LoginPresenter extends BasePresenter<LoginView> {
   @Override
   void onAttach(LoginView view);

   void onDemoClicked();

   @Override
   void onDetach();

   void onEnterClick();

   void onPinChanged(String pin);
}
