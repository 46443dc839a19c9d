package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.settings.SettingsActivity;

import t8.e_2;
import t8.f_2;

public final class SettingsScreen implements s1.a_2 {
    public static final Companion Companion = new Companion(null);
    /**
     * Public codes to pair with the settings activity's request and result; changing either value
     * changes what those comparisons match.
     */
    public final static int REQUEST_CODE = 1212;
    public final static int RESULT_REGISTRATION = 11;

    /**
     * Holds no state; the e_2 constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context) {
        f_2.f(context, "context");
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    public String getScreenKey() {
        return s1.a_2.a_3.a(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }
}
