package support;

import com.app.paybag.R;

/**
 * The radio button's styleable attributes: 0 = its tint, 1 = whether it takes the theme's colours.
 */
public final class NoOpCallback {
    public static final int[] styleable = R.styleable.MaterialRadioButton;

    private NoOpCallback() {
    }
}
