/*
 * Routes list item clicks by type. Type 0 handles chat dialog rows in a DialogsActivity, and any
 * other value handles city rows in a FIndTravelActivityNew; the activity must be that class, or a
 * cast throws. While an action mode is open, as after DialogLongClickListener starts one, a dialog
 * click toggles that row's selection and updates the subtitle. Otherwise the click opens
 * ChatActivity when the chat session is logged in, or logs in first with a DialogOpenCallback.
 */
package app.dialogs

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import com.app.paybag.R
import com.app.paybag.chat_blox.ChatActivity
import com.app.paybag.chat_blox.DialogsActivity
import app.callbacks2.SpinnerItem as Commonbean
import com.app.paybag.find_a_traveller.FIndTravelActivityNew
import com.quickblox.chat.model.QBChatDialog

class ItemClickHandler(val activity: AppCompatActivity, val type: Int) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> onDialogClick(parent, view, position, id)
            else -> onCityClick(parent, view, position, id)
        }
    }

    private fun onDialogClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val dialog = parent!!.getItemAtPosition(position) as QBChatDialog

        if ((activity as DialogsActivity).actionMode != null) {
            val dialogsAdapter = activity.dialogsAdapter
            val selectedItems = dialogsAdapter.selectedItems
            if (selectedItems.contains(dialog)) {
                selectedItems.remove(dialog)
            } else {
                selectedItems.add(dialog)
            }
            dialogsAdapter.notifyDataSetChanged()

            // Exactly one selection picks the single form; 0 or 3 selections use the plural form
            // with that count.
            val itemsCount =
                if (dialogsAdapter.selectedItems.size != 1)
                    activity.getString(
                        R.string.dialogs_actionmode_subtitle,
                        dialogsAdapter.selectedItems.size.toString()
                    )
                else
                    activity.getString(
                        R.string.dialogs_actionmode_subtitle_single,
                        dialogsAdapter.selectedItems.size.toString()
                    )
            activity.actionMode?.subtitle = itemsCount
        } else {
            if (SessionManager
                    .isChatLoggedIn()
            ) {
                // The dialog object travels as the dialogId extra, and request code 165 marks the
                // result.
                val messageIntent = Intent(activity, ChatActivity::class.java)
                messageIntent.putExtra("from", "app")
                messageIntent.putExtra("dialogId", dialog)
                (activity as DialogsActivity).startActivityForResult(messageIntent, 165)
            } else {
                val currentUser = (activity as DialogsActivity).currentUser
                // Without a chat login, the activity's current user is logged in, and
                // DialogOpenCallback receives the activity and the tapped dialog.
                SessionManager.loginUserToChat(
                    currentUser,
                    DialogOpenCallback(activity, dialog)
                )
            }
        }
    }

    private fun onCityClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The label is stored as it is, while the code must parse as an Int, or toInt throws
        // NumberFormatException.
        val item = parent!!.adapter.getItem(position) as Commonbean

        val city = (activity as FIndTravelActivityNew).cityList[position] as Commonbean
        val city2 = (activity as FIndTravelActivityNew).cityList[position] as Commonbean

        activity.cityReciptent = item.label
        activity.city_idReciptent = item.code.toInt()
        Log.e(
            "Check", "cityReciptent "
                    + activity.cityReciptent + "city_idReciptent " + activity.city_idReciptent
        )
        // This log shows the activity's own city fields, not the ones just set.
        Log.e(
            "Check", "city "
                    + activity.city + "cityid " + activity.city_id
        )

    }
}
