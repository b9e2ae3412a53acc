/*
 * Shows the user's stored referral code and lets them share an invitation text containing it
 * through the system share chooser. onCreate fills the code view from preferences and wires the
 * back and invite buttons. onClick builds the message from whatever that view currently shows, so
 * it depends on onCreate having filled it.
 */
package com.app.paybag.others_side_menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.paybag.R;
import com.app.paybag.custom.CustomButtonTextRegular;
import com.app.paybag.custom.CustomTextViewRegular;

import java.util.LinkedHashMap;

import utils.PrefUtil;

public final class ReferalCodeActivity extends AppCompatActivity implements View.OnClickListener {
    public PrefUtil prefHelper;
    /**
     * Caches views by id for findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the invite and back buttons are handled; any other id does nothing.
        if (id != R.id.btn_invite) {
            if (id == R.id.img_back_btn) {
                finish();
            }
        } else {
            // The code is read back from the text view rather than from preferences, so the shared
            // text matches what the screen shows.
            String message = new StringBuilder("Join Parcelo and discover the easiest way to send and receive packages anywhere in the world at a price you can afford.\n\nEnter code ")
                    .append(((CustomTextViewRegular) findCachedView(R.id.txt_code)).getText())
                    .append(" to earn a referral bonus during sign-up.\n")
                    .append("\n Download Parcelo Application:\n\n")
                    .append("IOS:\n https://store.parcelo.example/ios")
                    .append("\n\n")
                    .append("Android:\n https://store.parcelo.example/android ")
                    .toString();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            // The chooser lets the user pick any app that accepts plain text; the full message is
            // also passed as the chooser's title.
            startActivity(Intent.createChooser(sendIntent, message));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal_code);
        ((CustomTextViewRegular) findCachedView(R.id.txt_title)).setText(getString(R.string.invite_friends));
        ((ImageView) findCachedView(R.id.img_back_btn)).setOnClickListener(this);
        ((CustomButtonTextRegular) findCachedView(R.id.btn_invite)).setOnClickListener(this);
        prefHelper = PrefUtil.getInstance();
        TextView codeView = (CustomTextViewRegular) findCachedView(R.id.txt_code);
        // Read once at creation, so a code stored later is not shown until the screen is created
        // again.
        codeView.setText(prefHelper.getString("referal_code"));
        // press animation on the invite button
        me.e_2 pushAnim = me.e_2.i((CustomButtonTextRegular) findCachedView(R.id.btn_invite));
        pushAnim.j(1, 20.0F);
        pushAnim.e = 50L;
        pushAnim.f = 125L;
        pushAnim.h = pushAnim.g = me.e_2.k;
        pushAnim.b(this);
    }

    /**
     * Stores each view it finds and reuses it on later calls; an id that finds nothing is searched
     * again every time.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            }
        }
        return view;
    }
}
