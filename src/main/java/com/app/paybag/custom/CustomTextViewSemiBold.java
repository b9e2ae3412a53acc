/*
 * Text view that draws its text in the Poppins SemiBold font from the app's assets.
 */
package com.app.paybag.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewSemiBold extends TextView {
    public CustomTextViewSemiBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Poppins-SemiBold.ttf"));
        }
    }
}
