/*
 * Reacts to a picked user. When a private dialog with that user is already found, it is opened
 * through the listener and nothing else happens. Otherwise a new QBChatDialog is built from the
 * user and passed to qc.b_2 together with a DialogCreatedAction, which carries a
 * DialogCreateNotifier made from the context and listener. The class implements xc.b_2 for QBUser:
 * b receives the picked user and an optional Bundle, and a receives a QBResponseException.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.holders.DialogRepository
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.core.exception.QBResponseException
import com.quickblox.users.model.QBUser
import utils.DialogActionListener

class DialogCreateCallback(
    val listener: DialogActionListener,
    val context: Context
) : xc.b_2<QBUser> {
    override fun b(qbUser: QBUser, bundle: Bundle?) {

        Log.e("SelectedUser", "check " + qbUser.login)

        var selectedUsers = ArrayList<QBUser>()
        selectedUsers.add(qbUser)

        val preparedUsers = java.util.ArrayList<QBUser>()
        preparedUsers.addAll(selectedUsers)
        // If the picked user equals the current user, this list becomes empty and the
        // private-dialog lookup below is skipped.
        preparedUsers.remove(
            SessionManager
                .getCurrentUser()
        )

        // reuse an existing private dialog with this user if there is one
        if (preparedUsers.size == 1) {
            val dialog = DialogRepository
                .findPrivateDialog(preparedUsers[0])
            if (dialog != null) {

                Log.e("SelectedExit", "check " + qbUser.login)


                // selectedUsers still holds only the picked user here, so the second lookup uses
                // the same user as the first.
                selectedUsers.remove(
                    SessionManager
                        .getCurrentUser()
                )


                val existingDialog = DialogRepository
                    .findPrivateDialog(selectedUsers[0])
                listener.openDialog(existingDialog)
                return
            }
        }

        // Declared non-null, so a null full name coming from the Java model throws here.
        val dialogname: String = qbUser.fullName
        val createListener = DialogCreateNotifier(context, listener)

        val users = ArrayList<QBUser>()
        if (selectedUsers.size == 2) {
            selectedUsers.remove(
                SessionManager
                    .getCurrentUser()
            )
            users.addAll(selectedUsers)

        } else {
            users.addAll(selectedUsers)
        }

        var dialog: QBChatDialog? = null
        val users1 = users.toTypedArray()

        // This guards the dialog!! uses below: an empty list stops with IllegalArgumentException
        // before any dialog exists.
        if (users1.size < 1) throw IllegalArgumentException("Users array can't be empty")

        // Several users give a name joined from each full name, or the id when it is empty, for
        // example "Ann, 42". The type is set to 2 here and to 3 for a single user.
        if (users1.size > 1) {
            var dialogName = ""
            for (user in users1) {
                val separator = if (dialogName == "") "" else ", "
                dialogName = dialogName + separator +
                    (if (!TextUtils.isEmpty(user.fullName)) user.fullName else user.id.toString())
            }
            val occupants = ArrayList<Int>()
            for (user in users1) {
                occupants.add(user.id)
            }
            dialog = QBChatDialog()
            dialog!!.name = dialogName
            dialog!!.type = 2
            dialog!!.setOccupantsIds(occupants)
        } else if (users1.size == 1) {
            val occupants = ArrayList<Int>()
            for (user in users1) {
                occupants.add(user.id)
            }
            dialog = QBChatDialog()
            dialog!!.name = null
            dialog!!.type = 3
            dialog!!.setOccupantsIds(occupants)
        }

        // A picked user's non-empty full name replaces any built name, including the single-user
        // case.
        if (!TextUtils.isEmpty(dialogname)) {
            dialog!!.name = dialogname
        }

        val requestBuilder = qc.b_2(dialog)
        requestBuilder.i = p7.h0_2()

        // selectedUsers, not users, goes to the action; at this point both hold the picked user.
        val action = DialogCreatedAction(createListener, selectedUsers)
        requestBuilder.k(action)
    }

    override fun a(e: QBResponseException) {
    }
}
