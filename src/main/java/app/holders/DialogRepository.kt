/*
 * Caches chat dialogs in memory by dialog id, in first-added order. It answers lookups of a user's
 * one-to-one dialog from that cache. Every access goes through synchronized methods on the single
 * object.
 */
package app.holders

import com.quickblox.chat.model.QBChatDialog
import com.quickblox.users.model.QBUser

/**
 * The chat dialogs loaded or created so far, by id, so that an open one-to-one dialog with a
 * user is found instead of being created again.
 */
object DialogRepository {
    private const val PRIVATE = 3
    private val dialogs = LinkedHashMap<String, QBChatDialog>()

    @Synchronized
    fun addDialog(dialog: QBChatDialog?) {
        // Null dialogs and dialogs without an id are dropped. A repeated id replaces the stored
        // dialog but keeps its original position in the map.
        val id = dialog?.dialogId ?: return
        dialogs[id] = dialog
    }

    @Synchronized
    fun addDialogs(list: List<QBChatDialog?>?) {
        list?.forEach { addDialog(it) }
    }

    /** The one-to-one dialog that has this user among its two occupants, or null. */
    @Synchronized
    fun findPrivateDialog(user: QBUser?): QBChatDialog? {
        val id = user?.id ?: return null
        // The first match in insertion order wins, and a dialog with null occupants never matches.
        return dialogs.values.firstOrNull { it.type == PRIVATE && it.occupants?.contains(id) == true }
    }
}
