/*
 * Declares the callbacks a login screen must implement: PIN validation errors, showing or hiding
 * the continue button, and the loading, error and message methods it re-declares from its two base
 * interfaces.
 */
package pro.task24worker.presentation.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;

public interface LoginView extends BaseLoadingView, CanShowError {

    void showPinLengthError();

    void showPinIsEmptyError();

    void showContinueButton();

    void hideContinueButton();

    @Override
    void hideLoading();

    @Override
    void showError(String message, Function0<Unit> action);

    @Override
    void showLoading();

    @Override
    void showMessage(String message);
}
