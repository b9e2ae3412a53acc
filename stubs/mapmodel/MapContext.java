package mapmodel;

import android.content.Context;

import com.app.paybag.R;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * Thin stand-in under the shortened name mapmodel.MapContext for the Maps SDK's MapStyleOptions:
 * the app's map style, read from res/raw/map_style.json (throws Resources.NotFoundException when
 * it is missing).
 */
public final class MapContext {

    public final MapStyleOptions options;

    private MapContext(MapStyleOptions options) {
        this.options = options;
    }

    public static MapContext fromContext(Context context) {
        return new MapContext(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style));
    }
}
