/*
 * Navigation destination that starts LoginActivity through an explicit intent built from the given
 * context. It adds no extras, returns null for start options and takes its screen key from the
 * library default.
 */
package pro.task24worker.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pro.task24worker.presentation.login.LoginActivity;

import com.github.terrakok.cicerone.androidx.ActivityScreen;

import kotlin.jvm.internal.Intrinsics;

public final class LoginScreen implements ActivityScreen {

    @Override
    public Intent createIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public String getScreenKey() {
        return ActivityScreen.DefaultImpls.getScreenKey(this);
    }

    @Override
    public Bundle getStartActivityOptions() {
        return null;
    }

}
