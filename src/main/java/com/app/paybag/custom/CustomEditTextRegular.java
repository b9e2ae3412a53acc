/*
 * Text input field that uses the Poppins Regular font loaded from the app's assets.
 */
package com.app.paybag.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditTextRegular extends EditText {
    public CustomEditTextRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Poppins-Regular.ttf"));
        }
    }
}
