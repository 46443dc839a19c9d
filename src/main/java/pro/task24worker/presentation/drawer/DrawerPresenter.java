/*
 * Presenter for DrawerView that takes item selection and checking by integer id. The ids are
 * declared twice with equal values, as interface constants and as Companion statics reached
 * through the companion field.
 */
package pro.task24worker.presentation.drawer;

import pro.task24worker.presentation.base.BasePresenter;

public interface DrawerPresenter extends BasePresenter<DrawerView> {

    /**
     * PROFILE is -1, outside the 0 to 5 run of the other ids.
     */
    int DISTRIBUTING = 0;
    int PROCESSING = 1;
    int COMPLETED = 2;
    int HELP = 3;
    int SETTINGS = 4;
    int EXIT = 5;
    int PROFILE = -1;

    final class Companion {
        private Companion() {/* Do nothing */}

        public static final int DISTRIBUTING = 0;
        public static final int PROCESSING = 1;
        public static final int COMPLETED = 2;
        public static final int HELP = 3;
        public static final int SETTINGS = 4;
        public static final int EXIT = 5;
        public static final int PROFILE = -1;
        public static final Companion INSTANCE = new Companion();
    }

    Companion companion = Companion.INSTANCE;

    void onItemSelected(int itemId);

    void onItemChecked(int itemId);
}
