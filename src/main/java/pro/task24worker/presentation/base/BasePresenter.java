/*
 * Presenter contract parameterised by its view type, with onAttach taking the view and onDetach
 * taking none.
 */
package pro.task24worker.presentation.base;

public interface BasePresenter<View extends BaseView> {

    void onAttach(View view);

    void onDetach();
}
