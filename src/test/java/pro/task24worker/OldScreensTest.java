/*
 * Drives the older screens through Robolectric over one DBTask database that seed fills before
 * each test. The metadata gets a blank template for every Metadata form except three filled ones,
 * plus one category and three tickets. Each test builds an activity from an intent and runs it
 * through setup. It then reads the result from views, the WebView's last loaded page, toasts,
 * shown dialogs or the broadcasts the application sent. A screen opened without its ticket or
 * profile, or for an unknown one, is expected to be finishing right after setup.
 */
package pro.task24worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;

import pro.task24worker.activity.AcceptedTicketActivity;
import pro.task24worker.activity.CancelTicketActivity;
import pro.task24worker.activity.CompleteTicketActivity;
import pro.task24worker.activity.ErrorActivity;
import pro.task24worker.activity.MainActivity;
import pro.task24worker.activity.MyTicketsActivity;
import pro.task24worker.activity.NotesTicketActivity;
import pro.task24worker.activity.ProfileActivity;
import pro.task24worker.activity.SelectTicketActivity;
import pro.task24worker.activity.SetupActivity;
import pro.task24worker.activity.ShowMapActivity;
import pro.task24worker.activity.StartActivity;
import pro.task24worker.activity.TicketsActivity;
import pro.task24worker.activity.UpdateActivity;
import pro.task24worker.adapter.TicketsAdapter;
import pro.task24worker.db.DBTask;

/** The older version's screens, started by their intents over data seeded in DBTask. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DBTask db;

    @Before
    public void seed() throws Exception {
        // DBTask over the application context; the tests both seed and read back through this same
        // instance.
        db = new DBTask(context);
        JSONObject forms = new JSONObject();
        // Every public field of Metadata is read statically as a String form name and mapped to an
        // empty template, so any form a screen asks for exists; the three puts below then replace
        // the templates the tests check.
        for (Field f : Metadata.class.getFields()) forms.put((String) f.get(null), "");
        // Placeholders in braces take ticket fields or properties: for t1 this renders as №11:
        // Сантехника, Ленина 1.
        forms.put(Metadata.DISTRIBUTING_VIEW, "№{number}: {category}, {clientaddress}");
        // The plandate part is conditional: t3 has a plan date, so AcceptedTicketActivity renders
        // №13: ключ у соседа, план, with the notes in place of {notes}.
        forms.put(Metadata.PROCESSING_VIEW, "№{number}: {notes}{plandate?\", план\":\"\"}");
        // With balance 12.5 the profile screen is expected to render 12.5₽ wrapped in a limegreen
        // font tag after the name.
        forms.put(Metadata.PROFILE_VIEW, "Профиль: {name} {balance#nbalance₽}");
        db.updateMetadata(new Metadata(new JSONObject().put("forms", forms)));
        // Category c1 is the one every seeded ticket belongs to; its name is what the list rows
        // and the list header show.
        db.addCategory(new Category("c1", "Сантехника", true, "", 0));
        // t1 and t2 are both state 0 and differ in the new flag and properties: t1 has only an
        // address, t2 a phone and a plan sum; t3 is state 1, not new, with a plan date at epoch
        // zero.
        db.saveTicket(ticket("t1", "11", 0, true, "{\"clientaddress\":\"Ленина 1\"}", null));
        db.saveTicket(ticket("t2", "12", 0, false, "{\"clientphone\":\"+7 900\",\"plansum\":\"1500\"}", null));
        db.saveTicket(ticket("t3", "13", 1, false, "{}", new Date(0)));
    }

    /**
     * Every ticket gets category c1, coordinates 55.7 and 37.6, a current creation date and the
     * notes text ключ у соседа that the processing form and the notes editor show.
     */
    private static Ticket ticket(String id, String number, int state, boolean isNew, String properties, Date planDate) {
        return new Ticket(id, number, new Date(), null, null, "c1", properties, 55.7, 37.6, planDate, "ключ у соседа", state, isNew);
    }

    /**
     * Returns the HTML the screen last passed to loadDataWithBaseURL on the given WebView, which
     * is the rendered form template.
     */
    private static String page(Activity activity, int webFormId) {
        WebView webView = activity.findViewById(webFormId);
        return Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void distributingTicketIsShownFromItsFormAndMarkedRead() {
        // The whole ticket object travels as the ticket extra, not just its id.
        Intent intent = new Intent(context, SelectTicketActivity.class).putExtra("ticket", db.getTicket("t1"));
        Activity activity = Robolectric.buildActivity(SelectTicketActivity.class, intent).setup().get();

        // The distributing template with t1's number, category name and clientaddress property
        // filled in.
        assertEquals("№11: Сантехника, Ленина 1", page(activity, R.id.webForm));
        // Opening the screen clears t1's new flag in the database.
        assertFalse(db.getIsNewById("t1"));
        // no unread ticket is left, so the service is told to drop its notification
        Intent last = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        // get(0) takes the first broadcast recorded in this test, so nothing else may be sent
        // before it.
        assertEquals(5, last.getIntExtra("action", 0));
    }

    @Test
    public void acceptedTicketIsShownByIdOrTheScreenCloses() {
        Intent intent = new Intent(context, AcceptedTicketActivity.class);
        // With no id extra at all the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(AcceptedTicketActivity.class, intent).setup().get().isFinishing());
        intent.putExtra("id", "deleted"); // opened for a ticket no longer stored
        assertTrue(Robolectric.buildActivity(AcceptedTicketActivity.class, intent).setup().get().isFinishing());

        // t3 is found by id, so the screen stays open and renders the processing template.
        intent.putExtra("id", "t3");
        Activity activity = Robolectric.buildActivity(AcceptedTicketActivity.class, intent).setup().get();
        assertEquals("№13: ключ у соседа, план", page(activity, R.id.webForm));
    }

    @Test
    public void notesEditorShowsTheTicketsNotesAndPlanDate() {
        Intent intent = new Intent(context, NotesTicketActivity.class).putExtra("ticket", db.getTicket("t3"));
        Activity activity = Robolectric.buildActivity(NotesTicketActivity.class, intent).setup().get();

        // t3's notes fill the editor, and because t3 has a plan date the plan date row and the
        // reminder text are shown.
        assertEquals("ключ у соседа", ((EditText) activity.findViewById(R.id.etNotes)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPlanDate).getVisibility());
        assertEquals("За 30 мин. до заявки прозвучит напоминание", ((TextView) activity.findViewById(R.id.tvReminder)).getText().toString());
    }

    @Test
    public void profileIsShownFromTheStoredProfileOrTheScreenCloses() throws Exception {
        Intent intent = new Intent(context, ProfileActivity.class);
        // No profile has been saved yet, so the screen has nothing to show and finishes.
        assertTrue(Robolectric.buildActivity(ProfileActivity.class, intent).setup().get().isFinishing());

        // After a profile is saved, the same intent yields a live screen rendered from the profile
        // template.
        db.saveProfile(new Profile(new JSONObject().put("name", "Иван").put("balance", "12.5")));
        Activity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        // The saved name and balance are filled in; the balance goes through the template's
        // balance field and comes out coloured.
        assertEquals("Профиль: Иван <font color=\"limegreen\">12.5₽</font>", page(activity, R.id.webForm));
    }

    @Test
    public void ticketListShowsNewTicketsFirstWithTheirClientFields() {
        Category category = db.getCategory("c1");
        // The cursor holds c1's tickets for the list; the column and view arrays passed in are
        // empty.
        TicketsAdapter adapter = new TicketsAdapter(context, R.layout.ticket_item, db.getTicketsByCatCursor(category), new String[0], new int[0]);
        FrameLayout parent = new FrameLayout(context);

        // Two rows: t1 and t2; t3, in state 1, is not listed, and t1 comes first as the new one.
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a fresh row for each call.
        View first = adapter.getView(0, null, parent);
        assertEquals("#11", ((TextView) first.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("Сантехника", ((TextView) first.findViewById(R.id.tvCategory)).getText().toString());
        // t1 has an address but no phone, so the address row shows and the phone row is gone.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvAddress).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tvPhone).getVisibility());
        View second = adapter.getView(1, null, parent);
        // t2's plansum property 1500 is shown with two decimals, and its phone row is visible.
        assertEquals("1500.00", ((TextView) second.findViewById(R.id.tvPlansum)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tvPhone).getVisibility());
    }

    @Test
    public void ticketListsShowTheCategorysTicketsAndMine() {
        Intent intent = new Intent(context, TicketsActivity.class).putExtra("category", db.getCategory("c1"));
        Activity activity = Robolectric.buildActivity(TicketsActivity.class, intent).setup().get();
        // The header joins the category name with its ticket count, 2, matching the list's row
        // count below.
        assertEquals("Все заказы / Сантехника (2)", ((TextView) activity.findViewById(R.id.txtCategoryName)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listTickets)).getAdapter().getCount());
        // t3 is the only ticket in state 1, hence a count of 1.
        assertEquals("Делаю: 1", ((TextView) activity.findViewById(R.id.tvMyTickets)).getText().toString());
        View mine = activity.findViewById(R.id.btnMyTickets); // reached by touch: it has height
        assertTrue(mine.getHeight() > 0);
        // The click must start MyTicketsActivity; Robolectric records the started intent instead
        // of running it.
        mine.performClick();
        assertEquals(MyTicketsActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // MyTicketsActivity needs no extras; its header text is checked exactly.
        activity = Robolectric.buildActivity(MyTicketsActivity.class, new Intent(context, MyTicketsActivity.class)).setup().get();
        assertEquals("Делаю 1 (0)", ((TextView) activity.findViewById(R.id.txtTicketQuantity)).getText().toString());
    }

    @Test
    public void mainScreenShowsCategoriesAndTakesOnlyASixCharacterPin() {
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        // The main screen's count reads (2), the same two tickets the category list shows.
        assertEquals("(2)", ((TextView) activity.findViewById(R.id.txtTicketQuantity)).getText().toString());
        AlertDialog registration = null;
        // The registration dialog is picked out of all shown dialogs as the one holding the PIN
        // field.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.etPIN) != null) registration = (AlertDialog) d;
        ((EditText) registration.findViewById(R.id.etCompany)).setText("acme");
        ((EditText) registration.findViewById(R.id.etPIN)).setText(" 12345 ");
        // The PIN text is seven characters with its spaces and five without, so it fails the
        // six-character rule either way: a toast appears and the dialog stays open.
        registration.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Значение pin должно быть ровно 6 символов", ShadowToast.getTextOfLatestToast());
        assertTrue(registration.isShowing());

        ((EditText) registration.findViewById(R.id.etPIN)).setText("123456");
        // A six-character PIN closes the dialog and sends a broadcast with pin and company extras.
        registration.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(registration.isShowing());
        // Only the first recorded broadcast with a pin extra is taken; get throws if none was
        // sent.
        Intent sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> i.hasExtra("pin")).findFirst().get();
        assertEquals("123456 acme", sent.getStringExtra("pin") + " " + sent.getStringExtra("company"));
    }

    @Test
    public void startAndSetupScreensStart() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class, new Intent(context, StartActivity.class)).setup().get();
        // The version label is only required to be non-empty.
        assertTrue(((TextView) start.findViewById(R.id.tvVersion)).getText().length() > 0);
        // Polls up to 100 times at 50 ms, five seconds in all, for the splash to start its next
        // activity; peek leaves that intent for the next line to take.
        for (int i = 0; i < 100 && Shadows.shadowOf(start).peekNextStartedActivity() == null; i++) Thread.sleep(50); // after the splash
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // SetupActivity is a preference screen; preferences are looked up by key strings from
        // resources.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, new Intent(context, SetupActivity.class)).setup().get();
        assertFalse(setup.isFinishing());
        Preference ringtone = setup.findPreference(setup.getString(R.string.SETUP_REMINDER_RINGTONE));
        assertEquals("Мелодия: Звуки приложения", ringtone.getTitle().toString()); // the default that the notifications play
        ((ListPreference) ringtone).setValue("default");
        // Choosing the system value retitles the ringtone preference, so the title follows the
        // chosen value.
        assertEquals("Мелодия: Системный звук", ringtone.getTitle().toString());
        Preference distance = setup.findPreference(setup.getString(R.string.SETUP_LOCATION_DISTANCE));
        assertFalse(distance.getOnPreferenceChangeListener().onPreferenceChange(distance, "99999999999")); // too large for an int
        // The rejection toast for the oversized value names the lower bound of 10.
        assertEquals("Значение должно быть не меньше 10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formsAndInfoScreensStartByTheirIntents() {
        // One intent is reused for both forms: setClass retargets it and keeps the id extra t3.
        Intent ticket = new Intent().putExtra("id", "t3");
        assertFalse(Robolectric.buildActivity(CompleteTicketActivity.class, ticket.setClass(context, CompleteTicketActivity.class)).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(CancelTicketActivity.class, ticket.setClass(context, CancelTicketActivity.class)).setup().get().isFinishing());
        // The map screen takes lat and lng extras, here the seeded tickets' coordinates.
        assertFalse(Robolectric.buildActivity(ShowMapActivity.class, new Intent(context, ShowMapActivity.class).putExtra("lat", 55.7).putExtra("lng", 37.6)).setup().get().isFinishing());
        Activity update = Robolectric.buildActivity(UpdateActivity.class, new Intent(context, UpdateActivity.class)
                .putExtra(UpdateActivity.TITLE, "Update").putExtra(UpdateActivity.TEXT, "Version 2 is out").putExtra(UpdateActivity.VERSION, "2")).setup().get();
        // The update screen shows the TEXT extra unchanged.
        assertEquals("Version 2 is out", ((TextView) update.findViewById(R.id.tvText)).getText().toString());
        Activity error = Robolectric.buildActivity(ErrorActivity.class, new Intent(context, ErrorActivity.class)
                .putExtra("title", "Error").putExtra("text", "No connection").putExtra("details", "timeout")).setup().get();
        // The error screen's text view is found as the first child of the content frame, not by
        // id.
        TextView errorText = (TextView) ((FrameLayout) error.findViewById(android.R.id.content)).getChildAt(0);
        // The text and details extras are joined by a blank line.
        assertEquals("No connection\n\ntimeout", errorText.getText().toString());
    }
}
