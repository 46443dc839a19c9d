package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.profile.ProfileActivity;

import t8.f_2;

/**
 * Opens the profile as a separate activity; start options are always null, so the launch uses no
 * extra options.
 */
public final class ProfileScreen implements s1.a_2 {
    @Override
    public Intent createIntent(Context context) {
        f_2.f(context, "context");
        return new Intent(context, ProfileActivity.class);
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
