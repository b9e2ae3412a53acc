package hc;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.server.Performer;

/**
 * Thin class standing in for a QuickBlox request performer (the stand-in in stubs/com/quickblox)
 * under its shortened name hc.l_2: k(callback) = performAsync(callback).
 */
public class l_2 implements id.b_2 {
    private final Performer performer;

    public l_2(Performer performer) {
        this.performer = performer;
    }

    @SuppressWarnings("unchecked")
    public void k(QBEntityCallback callback) {
        performer.performAsync(callback);
    }
}
