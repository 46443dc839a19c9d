/*
 * Lists what the profile presenter may ask the screen to display: contact and address fields,
 * rating, avatar, balance and limits, and the toggling of blocks. It also covers loading and error
 * states for the page and the photo, plus dialogs that report back through callbacks.
 */
package pro.task24worker.presentation.profile;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import pro.task24worker.presentation.base.BaseLoadingView;
import pro.task24worker.presentation.base.CanShowError;
import pro.task24worker.utils.permission.PermissionRequest;

public interface ProfileView extends BaseLoadingView, CanShowError {

	void showName(String name);

	void showPhone(String phone);

	void showMail(String mail);

	void showRegion(String region);

	void showCity(String city);

	void showStreet(String street);

	void showRating(float rating);

	void showAvatar(String image);

	/**
	 * Overload of the String form above that takes a local file rather than text.
	 */
	void showAvatar(File image);

	void toggleAccountBlock();

	void toggleTicketsBlock();

	void toggleBalanceBlock();

	void showDate(String date);

	void showPositiveBalance(String balance);

	/**
	 * Positive and negative balances use separate calls, so the presenter chooses the variant
	 * before calling.
	 */
	void showNegativeBalance(String balance);

	void showTicketsLimit(String limit);

	void showBalanceLimit(String limit);

	@Override
	void showLoading();

	@Override
	void hideLoading();

	void showPhotoLoading();

	void hidePhotoLoading();

	void showPhotoError();

	void setPhotoTakingAvailable(boolean isAvailable);

	/**
	 * The listener receives the chosen option as an Integer.
	 */
	void showPhotoDialog(Function1<? super Integer, Unit> listener);

	@Override
	void showMessage(String message);

	@Override
	void showError(String message, Function0<Unit> listener);

	/**
	 * The listener is the path back to the presenter once the rationale has been handled.
	 */
	void showPermissionRationale(PermissionRequest permissionRequest, Function0<Unit> listener);

	void showPermissionDeniedByUser(PermissionRequest permissionRequest, Function0<Unit> listener);
}
