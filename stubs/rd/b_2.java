package rd;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.QBUsers;
import java.util.Collection;

/**
 * Thin class standing in for QuickBlox's get-users-by-ids request (the stand-in's
 * QBUsers.getUsersByIDs in stubs/com/quickblox) under its shortened name rd.b_2.
 */
public class b_2 extends hc.l_2 {
    public b_2(Collection<Integer> ids, QBPagedRequestBuilder pages) {
        super(QBUsers.getUsersByIDs(ids, pages));
    }
}
