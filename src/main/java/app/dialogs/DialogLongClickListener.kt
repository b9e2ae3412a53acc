/*
 * Starts selection mode on a long press over a dialog row and adds that dialog to the adapter's
 * selection only once.
 */
package app.dialogs

import android.view.View
import android.widget.AdapterView
import com.app.paybag.chat_blox.DialogsActivity
import com.quickblox.chat.model.QBChatDialog

class DialogLongClickListener(val activity: DialogsActivity) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // The row item must be a QBChatDialog, or the cast throws.
        val dialog = parent!!.getItemAtPosition(position) as QBChatDialog

        // a long press starts the selection mode
        activity.SelectionListener()
            .also { activity.actionMode = activity.startSupportActionMode(it!!) }

        val dialogsAdapter = activity.dialogsAdapter
        val selectedItems = dialogsAdapter.selectedItems
        if (!selectedItems.contains(dialog)) {
            selectedItems.add(dialog)
            dialogsAdapter.notifyDataSetChanged()
        }
        // Returning true consumes the long press, so no item click follows it.
        return true
    }
}
