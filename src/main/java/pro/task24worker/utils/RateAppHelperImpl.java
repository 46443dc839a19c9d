/*
 * Decides when to ask the user to rate the app, keeping all state in one SharedPreferences file:
 * the choice code, a count of completed tickets and the time of the last later choice. stepForward
 * raises the count while no choice is stored or the choice is LATER. canRate is true only from
 * 10:00 to 19:59, when no choice is stored and the count is exactly 3, or in the day one week
 * after a later choice once the count reaches 5. Each public method defers its work until the
 * returned Rx object is subscribed.
 */
package pro.task24worker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;


public final class RateAppHelperImpl implements RateAppHelper {
    private static final String COMPLETED_TICKET_COUNT = "completed_ticket_count";

    public static final Companion Companion;

    private static final String LATER_CHOICE_TIME = "later_choice_time";

    private static final String RATE_APP_CHOICE = "rate_app_choice";

    private static final int TICKET_COUNT_DEFAULT = 3;

    private static final int TICKET_COUNT_LATER = 5;

    private static final int WORKING_HOUR_END = 20;

    private static final int WORKING_HOUR_START = 10;

    private final SharedPreferences prefs;

    static {
        Companion = new Companion();
    }

    public RateAppHelperImpl(Context context) {
        this.prefs = context.getSharedPreferences("Task24.pro_rate_app", 0);
    }

    public static void runApply(RateAppHelperImpl rateAppHelperImpl) {
        rateAppHelperImpl.storeApplyChoice();
    }

    public static Boolean callCanRate(RateAppHelperImpl rateAppHelperImpl) {
        return rateAppHelperImpl.isNeedToRate();
    }

    public static void runLater(RateAppHelperImpl rateAppHelperImpl) {
        rateAppHelperImpl.onLaterChoice();
    }

    public static void runStepForward(RateAppHelperImpl rateAppHelperImpl) {
        rateAppHelperImpl.stepForwardIfNeeded();
    }

    private final int getChoice() {
        // Defaults to -1, which matches none of the codes 0, 1 or 2.
        return this.prefs.getInt("rate_app_choice", -1);
    }

    private final long getChoiceTime() {
        return this.prefs.getLong("later_choice_time", 0L);
    }

    private final int getCompletedTicketCount() {
        return this.prefs.getInt("completed_ticket_count", 0);
    }

    private final boolean hasLaterChosen() {
        // The && means isTimeToChoose, which can reset state, runs only when the stored choice is
        // LATER.
        return getChoice() == 2 && isTimeToChoose();
    }

    private final boolean isChoiceMade() {
        return this.prefs.contains("rate_app_choice");
    }

    private final boolean isFirstTime() {
        // Exact equality: once the count passes 3 with no choice, for example at 4, the first-time
        // prompt no longer fires.
        return !isChoiceMade() && getCompletedTicketCount() == 3;
    }

    private final boolean isNeedToRate() {
        // Working hours are checked first, so outside them isTimeToChoose never runs and cannot
        // reset the window.
        return !isWorkingTime() ? false : (isFirstTime() || hasLaterChosen()) ? true : false;
    }

    private final boolean isStepForwardNeeded() {
        // APPLY and NEVER stop the count; no choice or LATER keeps it rising.
        return !isChoiceMade() || getChoice() == 2;
    }

    private final boolean isTimeToChoose() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getChoiceTime());
        // the whole day one week after the "later" choice
        calendar.add(3, 1);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so dayStart is midnight
        // of that day.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        long dayStart = calendar.getTimeInMillis();
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        long dayEnd = calendar.getTimeInMillis();
        long now = System.currentTimeMillis();
        boolean result = true;
        boolean inDay = dayStart <= now && now <= dayEnd;
        // Inside that day the prompt is due only with at least 5 tickets counted since the later
        // choice; 4 gives false.
        if (inDay) {
            if (getCompletedTicketCount() < 5) {
                result = false;
            }
            return result;
        }
        // After the day has passed, the count is cleared and the later time moved to now, starting
        // a new one-week wait; before the day nothing changes.
        if (now > dayEnd) {
            this.prefs.edit().putInt("completed_ticket_count", 0).putLong("later_choice_time", now).apply();
        }
        return false;
    }

    private final boolean isWorkingTime() {
        // hour of day
        int hour = Calendar.getInstance().get(11);
        // Hours 10 through 19 inclusive; 20:00 onward is outside.
        return 10 <= hour && hour < 20;
    }

    public static void runNever(RateAppHelperImpl rateAppHelperImpl) {
        rateAppHelperImpl.storeNeverChoice();
    }

    private final void onLaterChoice() {
        // Clearing the count with the new time means the 5-ticket threshold counts only tickets
        // after this choice.
        this.prefs.edit().putInt("rate_app_choice", 2).putInt("completed_ticket_count", 0).putLong("later_choice_time", System.currentTimeMillis()).apply();
    }

    private final void stepForwardIfNeeded() {
        if (isStepForwardNeeded()) {
            int i = getCompletedTicketCount() + 1;
            this.prefs.edit().putInt("completed_ticket_count", i).apply();
        }
    }

    private final void storeApplyChoice() {
        this.prefs.edit().putInt("rate_app_choice", 1).apply();
    }

    private final void storeNeverChoice() {
        this.prefs.edit().putInt("rate_app_choice", 0).apply();
    }

    /**
     * fromAction runs the write on each subscription, not when apply is called.
     */
    @Override
    public Completable apply() {
        return Completable.fromAction(() -> runApply(this));
    }

    @Override
    public Single<Boolean> canRate() {
        return Single.fromCallable(() -> callCanRate(this));
    }

    @Override
    public Completable later() {
        return Completable.fromAction(() -> runLater(this));
    }

    @Override
    public Completable never() {
        return Completable.fromAction(() -> runNever(this));
    }

    @Override
    public Completable stepForward() {
        return Completable.fromAction(() -> runStepForward(this));
    }

    public final static class Companion {
        private Companion() {
        }
    }
}
