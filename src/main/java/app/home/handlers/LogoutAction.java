/*
 * A one-argument Kotlin function that logs the user out. It clears the login flag and every
 * preference through the PrefUtil singleton, then starts LoginActivity in a new task that replaces
 * the back stack.
 */
package app.home.handlers;

import android.content.Intent;

import com.app.paybag.home.HomeActivity;
import com.app.paybag.ui.LoginActivity;

import utils.PrefUtil;

import f8.z;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogoutAction extends Lambda<Object> implements Function1<Object, Object> {
    public final HomeActivity activity;

    public LogoutAction(HomeActivity activity) {
        // Declares an arity of one to match Function1.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String or the cast throws, and it is not used after the check.
        String str = (String) obj;
        z.g(str, "from");
        PrefUtil.getInstance().putBoolean("login", false);
        PrefUtil.getInstance().clear();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
