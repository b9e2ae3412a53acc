package com.app.paybag.chat_blox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.adapters.AttachmentPreviewAdapter
import com.app.paybag.R
import com.quickblox.chat.QBChatService
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.QBEntityCallback
import com.quickblox.core.exception.QBResponseException
import utils.AppUtils

/**
 * The QuickBlox 1-to-1 chat of one dialog (extra "dialogId"): its messages, and a field to send a
 * new one. Opened for result 165; "isNewDialog" marks a dialog just created.
 */
class ChatActivity : AppCompatActivity() {

    lateinit var dialog: QBChatDialog
    lateinit var attachmentPreviewContainerLayout: View

    @JvmField
    var attachmentPreviewAdapter: AttachmentPreviewAdapter? = null

    private lateinit var messageAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        val extra = intent.getSerializableExtra(EXTRA_DIALOG) as QBChatDialog?
        if (extra == null) {
            // a chat push carries no dialog
            finish()
            return
        }
        dialog = extra
        findViewById<TextView>(R.id.txt_title).text = dialog.name
        findViewById<ImageView>(R.id.img_back_btn).setOnClickListener { finish() }
        attachmentPreviewContainerLayout = findViewById(R.id.attachment_preview_container)
        messageAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.list_chat_messages).adapter = messageAdapter
        findViewById<View>(R.id.btn_chat_send).setOnClickListener { sendMessage() }
        loadMessages()
    }

    private fun loadMessages() {
        AppUtils.showProgress(this)
        QBRestChatService.getDialogMessages(dialog).performAsync(object : QBEntityCallback<ArrayList<QBChatMessage>> {
            override fun onSuccess(result: ArrayList<QBChatMessage>, params: Bundle?) {
                AppUtils.hideProgress()
                messageAdapter.clear()
                result.forEach { messageAdapter.add(rowText(it)) }
            }

            override fun onError(e: QBResponseException) {
                AppUtils.hideProgress()
                AppUtils.showMessage(e.message)
            }
        })
    }

    private fun sendMessage() {
        val field = findViewById<EditText>(R.id.edt_chat_message)
        val text = field.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        val message = QBChatMessage()
        message.dialogId = dialog.dialogId
        message.senderId = QBChatService.getInstance().user?.id
        message.body = text
        QBRestChatService.createMessage(message, true).performAsync(object : QBEntityCallback<QBChatMessage> {
            override fun onSuccess(result: QBChatMessage, params: Bundle?) {
                field.setText("")
                messageAdapter.add(rowText(result))
            }

            override fun onError(e: QBResponseException) {
                AppUtils.showMessage(e.message)
            }
        })
    }

    /** "You: ..." for the signed-in user's own messages. */
    private fun rowText(message: QBChatMessage): String {
        val me = QBChatService.getInstance().user?.id
        return if (me != null && me == message.senderId) "You: " + message.body else message.body ?: ""
    }

    companion object {
        const val EXTRA_DIALOG = "dialogId"
        const val EXTRA_NEW_DIALOG = "isNewDialog"
        const val REQUEST_CODE = 165

        private fun intent(context: Context, dialog: QBChatDialog, isNew: Boolean): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("from", "app")
            intent.putExtra(EXTRA_DIALOG, dialog)
            if (isNew) {
                intent.putExtra(EXTRA_NEW_DIALOG, true)
            }
            return intent
        }

        /** Opens an existing dialog. */
        fun start(context: Context, dialog: QBChatDialog) {
            context.startActivity(intent(context, dialog, false))
        }

        /** Opens a dialog just created. */
        fun open(activity: Activity, dialog: QBChatDialog) {
            activity.startActivityForResult(intent(activity, dialog, true), REQUEST_CODE)
        }

        /** Opens an existing dialog. */
        fun openOld(activity: Activity, dialog: QBChatDialog) {
            activity.startActivityForResult(intent(activity, dialog, false), REQUEST_CODE)
        }
    }
}
