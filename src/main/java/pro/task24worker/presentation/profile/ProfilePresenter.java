/*
 * Declares the actions the profile screen forwards to its presenter: view attach and detach, the
 * clicks on its sections, photo and close presses, and the results of activity and permission
 * requests. It also fixes the two photo source codes.
 */
package pro.task24worker.presentation.profile;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface ProfilePresenter extends BasePresenter<ProfileView> {

	/**
	 * Gallery is 0 and camera is 1. The Companion repeats the same values, so a change here must
	 * be made there as well.
	 */
	int PHOTO_OPTION_GALLERY = 0;
	int PHOTO_OPTION_CAMERA = 1;

	@Override
	void onAttach(ProfileView view);

	@Override
	void onDetach();

	void onAccountClick();

	void onTicketsClick();

	void onBalanceClick();

	void onPhotoPressed();

	void onClosePressed();

	/**
	 * The result payload arrives as a String.
	 */
	void handleResult(int requestCode, int resultCode, String data);

	void handlePermissionsResult(int requestCode, String permissions[], int[] grantResults);
	
	final class Companion {
		public static final int PHOTO_OPTION_GALLERY = 0;
		public static final int PHOTO_OPTION_CAMERA = 1;
		public static final Companion INSTANCE = new Companion();

		private Companion() {
			// Prohibit instantiation
		}
	}

	/**
	 * Interface fields are implicitly public static final, so this is one shared Companion.
	 */
	Companion INSTANCE = Companion.INSTANCE;

}
