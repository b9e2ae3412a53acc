/*
 * Holds a 320 dp width converted once to pixels at class load; a density of 2.0 gives 640.
 */
package app.dialogs;

import android.content.res.Resources;

public final class ChatDimens {
    public static final int itemWidth;

    static {
        itemWidth = (int) (320 * Resources.getSystem().getDisplayMetrics().density);
    }
}
