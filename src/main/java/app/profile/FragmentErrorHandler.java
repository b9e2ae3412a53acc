/*
 * Handles RxJava errors for ProfileFragment by hiding the progress indicator and then showing the
 * server-error string, whatever the throwable holds.
 */
package app.profile;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;

import f8.z;

import utils.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * Both switch branches run identical steps, so every kind gives the same result.
 */
public final class FragmentErrorHandler implements Consumer {
    /**
     * This value selects the switch branch in accept. Zero takes the first case, and every other
     * value, negative ones included, falls to default.
     */
    public final int kind;
    public final ProfileFragment fragment;

    public FragmentErrorHandler(ProfileFragment profileFragment, int i) {
        this.kind = i;
        this.fragment = profileFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Fragment owner = this.fragment;
                // The error object is cast but never read, so neither its type nor its message
                // changes what the user sees.
                Throwable it = (Throwable) obj;
                int i = ProfileFragment.DEFAULT_INT;
                z.g(owner, "this$0");
                // Progress is hidden before the message is shown, so the indicator does not stay
                // up behind the error.
                AppUtils.hideProgress();
                AppUtils.showMessage(owner.getString(R.string.server_error));
                return;
            default:
                Fragment owner2 = this.fragment;
                Throwable it2 = (Throwable) obj;
                int i2 = ProfileFragment.DEFAULT_INT;
                z.g(owner2, "this$0");
                AppUtils.hideProgress();
                AppUtils.showMessage(owner2.getString(R.string.server_error));
                return;
        }
    }
}
