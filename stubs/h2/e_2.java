package h2;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Thin class standing in for cn.pedant.SweetAlert.SweetAlertDialog (com.github.f0ris.sweetalert)
 * under its shortened name h2.e_2, as the booking history's pick-up confirmation uses it:
 * f = setTitleText, e = setConfirmText, d = setCancelText, g() = showCancelButton(true), and the
 * fields T and S = the confirm and cancel click listeners, handed on when the dialog is shown.
 */
public class e_2 extends SweetAlertDialog {
    public SweetAlertDialog.OnSweetClickListener T;
    public SweetAlertDialog.OnSweetClickListener S;

    public e_2(Context context, int alertType) {
        super(context, alertType);
    }

    public e_2 f(String text) {
        setTitleText(text);
        return this;
    }

    public e_2 e(String text) {
        setConfirmText(text);
        return this;
    }

    public e_2 d(String text) {
        setCancelText(text);
        return this;
    }

    public e_2 g() {
        showCancelButton(true);
        return this;
    }

    @Override
    public void show() {
        setConfirmClickListener(T);
        setCancelClickListener(S);
        super.show();
    }
}
