/*
 * Contract for the ticket card presenter: it attaches to a TicketView, follows the host's
 * lifecycle callbacks, receives activity results and reacts to taps on each card section.
 */
package pro.task24worker.presentation.ticket;

import pro.task24worker.presentation.base.BasePresenter;
import pro.task24worker.presentation.base.BaseView;

public interface TicketInfoPresenter extends BasePresenter<TicketView> {
    /**
     * Repeats the interface constants so they can also be read as Companion members; the values
     * here must stay equal to the fields below.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        public static final String TICKET_ID = "ticket_id";

        public static final int COMPLETE_ACTION = 0;


        public static final int CANCEL_ACTION = 1;

        private Companion() {
        }
    }

    int CANCEL_ACTION = 1;
    int COMPLETE_ACTION = 0;
    /**
     * Intent extra key; TicketInfoScreen and TicketNotesScreen put the ticket id under this same
     * literal.
     */
    String TICKET_ID = "ticket_id";

    Companion companion = Companion.INSTANCE;

    @Override
    void onAttach(TicketView view);

    @Override
    void onDetach();

    void onLowMemory();

    void onPause();

    void onResume();

    void onStop();

    /**
     * Only the request and result codes arrive here; any Intent data returned with the result is
     * not passed in.
     */
    void handleResult(int requestCode, int resultCode);

    void onCommentPressed();

    void onPhonePressed();

    void onMapPressed();

    void onRoutePressed();

    void onMorePressed();

    void onNotesPressed();

    void onMyNotesPressed();

    void onDescriptionPressed();

    void onCalculationPressed();

    void onClientPressed();
}
