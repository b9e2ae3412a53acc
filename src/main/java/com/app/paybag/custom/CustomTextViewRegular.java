/*
 * Text view that draws its text in the Poppins Regular font from the app's assets.
 */
package com.app.paybag.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextViewRegular extends TextView {
    public CustomTextViewRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Poppins-Regular.ttf"));
        }
    }
}
