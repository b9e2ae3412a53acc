/*
 * Handles one page of a paged user lookup. It appends the page to SessionManager.pendingUsers and
 * UserCache and, while more pages remain, builds a new fetcher with the same request, ids and
 * callback for the object tc.a_2.e returns. With total_pages 1, the first page goes straight to
 * the callback.
 */
package app.dialogs

import android.os.Bundle
import cache.UserCache
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser

/**
 * Collects users page by page into SessionManager.pendingUsers. The list is not cleared here, so
 * earlier entries stay.
 */
class OccupantPageFetcher(
    val request: fd.d_2,
    val userIds: Collection<Int>,
    val callback: xc.b_2<ArrayList<QBUser>>
) : xc.b_2<ArrayList<QBUser>> {
    override fun b(result: ArrayList<QBUser>?, params: Bundle?) {
        // A null result or missing params stops the chain, and the callback is never called.
        if (result != null) {
            SessionManager.pendingUsers.addAll(result)
            UserCache.putUsers(result)
            // Past this point both page keys must be present as Ints, because a missing key makes
            // the as Int cast throw.
            params ?: return
            // keep loading pages until the last one, then hand over all collected users
            if (params.get("total_pages") as Int > params.get("current_page") as Int) {
                // Asks for the next page, so after page 2 of 3 it requests page 3.
                request.l(params.get("current_page") as Int + 1)
                val performer =
                    tc.a_2
                        .e(userIds, request)

                (performer as hc.l_2).k(OccupantPageFetcher(request, userIds, callback))
            } else {
                callback.b(SessionManager.pendingUsers, params)
            }
        }
    }

    /**
     * A failure on any page reaches the callback at once, and pendingUsers keeps the users already
     * added.
     */
    override fun a(e: QBResponseException) {
        callback.a(e)
    }
}
