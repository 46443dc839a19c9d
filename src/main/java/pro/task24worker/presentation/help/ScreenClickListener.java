/*
 * One click listener shared by several screens. index selects which static handler receives the
 * click, and target is cast to that handler's screen type. The pair must match: for example, index
 * 2 with a LoginActivity target throws ClassCastException when clicked.
 */
package pro.task24worker.presentation.help;

import android.view.View;

import pro.task24worker.presentation.login.LoginActivity;
import pro.task24worker.presentation.main.MainActivity;
import pro.task24worker.presentation.map.TicketMapFragment;
import pro.task24worker.presentation.profile.ProfileActivity;
import pro.task24worker.presentation.ticket.notes.NotesActivity;

public final class ScreenClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public ScreenClickListener(Object object, int i) {
        this.index = i;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 4 map one by one to the cases below; any other value, negative ones
        // included, goes to NotesActivity.onTimeClicked.
        switch (this.index) {
            case 0:
                HelpActivity.onCompanyManualClicked((HelpActivity) this.target, view);
                return;
            case 1:
                LoginActivity.onViewClicked((LoginActivity) this.target, view);
                return;
            case 2:
                MainActivity.onViewClicked((MainActivity) this.target, view);
                return;
            case 3:
                TicketMapFragment.onZoomInClick2((TicketMapFragment) this.target, view);
                return;
            case 4:
                ProfileActivity.onAccountHeaderClick((ProfileActivity) this.target, view);
                return;
            default:
                NotesActivity.onTimeClicked((NotesActivity) this.target, view);
                return;
        }
    }
}
