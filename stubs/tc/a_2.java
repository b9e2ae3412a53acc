package tc;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.QBUsers;
import java.util.Collection;

/**
 * Thin class standing in for QuickBlox's QBUsers (the stand-in in stubs/com/quickblox) under its
 * shortened name tc.a_2: e(ids, pages) = getUsersByIDs(ids, pages), as a request to run.
 */
public final class a_2 {
    private a_2() {
    }

    public static hc.l_2 e(Collection<Integer> ids, QBPagedRequestBuilder pages) {
        return new hc.l_2(QBUsers.getUsersByIDs(ids, pages));
    }
}
