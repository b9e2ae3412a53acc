/*
 * Checks that the log-in screen's txt_left link opens the terms screen, which shows its title and
 * loads the terms page into its WebView.
 */
package com.app.paybag.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TermsAndConditionActivityTest extends AppHost {

    @Test
    public void theLogInScreenOpensTheTerms() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_left).performClick();
        Intent toTerms = shadowOf(login).getNextStartedActivity();
        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class, toTerms).setup().get();
        assertEquals("Terms & Conditions", ((TextView) terms.findViewById(R.id.txt_title)).getText().toString());
        // getLastLoadedUrl reports the address the screen passed to loadUrl; Robolectric's WebView
        // shadow loads no page.
        assertEquals("https://admin.portal.example/termsandconditions",
                shadowOf((WebView) terms.findViewById(R.id.wbview)).getLastLoadedUrl());
    }
}
