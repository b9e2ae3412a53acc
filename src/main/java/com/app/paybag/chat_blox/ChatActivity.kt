/*
 * Shows one QuickBlox dialog as a plain list of strings and sends text and file messages into it
 * through the REST chat service. onCreate picks the dialog, either from the intent or by creating
 * a private dialog with a push's sender, and show then wires the views and starts loadMessages.
 * Sending first uploads the first previewed file, then creates the message with that upload
 * attached, and appends the stored copy locally. The companion builds the launch intent that
 * start, open and openOld share.
 */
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
import app.dialogs.AttachmentVisibilityListener
import app.dialogs.ChatErrorHandler
import app.dialogs.QbFileCallback
import app.dialogs.SessionManager
import app.travel.ui.MultiClickListener
import com.app.paybag.views.AttachmentPreviewAdapterView
import com.quickblox.chat.model.QBAttachment
import com.quickblox.content.QBContent
import com.quickblox.content.model.QBFile
import helpers.AttachmentPicker
import java.io.File
import com.quickblox.chat.QBRestChatService
import com.quickblox.chat.model.QBChatDialog
import com.quickblox.chat.model.QBChatMessage
import com.quickblox.core.QBEntityCallback
import com.quickblox.users.model.QBUser
import cache.UserCache
import com.quickblox.core.exception.QBResponseException
import utils.AppUtils

/**
 * The QuickBlox 1-to-1 chat of one dialog (extra "dialogId", or a chat push's "senderId"): its
 * messages, a field to send a new one and a picked file to attach (the preview strip). Opened for
 * result 165; titled with the other person (titleOf); "isNewDialog" marks a dialog just created.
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
        val senderId = intent.getStringExtra("senderId")
        // A dialog extra wins over senderId. With neither, the screen closes at once.
        if (extra != null) {
            show(extra)
        } else if (senderId != null) {
            // a chat push names its sender: the private dialog with them
            val withSender = QBChatDialog()
            withSender.type = 3
            // senderId must be a decimal integer string, or toInt throws NumberFormatException.
            withSender.setOccupantsIds(arrayListOf(senderId.toInt()))
            // The screen stays empty until the server answers. On an error, only a message is
            // shown and no dialog is set.
            QBRestChatService.createChatDialog(withSender).performAsync(object : QBEntityCallback<QBChatDialog> {
                override fun onSuccess(result: QBChatDialog, params: Bundle?) {
                    show(result)
                }

                override fun onError(e: QBResponseException) {
                    AppUtils.showMessage(e.message)
                }
            })
        } else {
            finish()
        }
    }

    private fun show(shown: QBChatDialog) {
        // dialog is lateinit, so it must be set here before any handler below reads it.
        dialog = shown
        // The title is written only in the b override here, after loadDialogUsers answers. Until
        // then, txt_title keeps the layout's text.
        SessionManager.INSTANCE.loadDialogUsers(dialog, object : xc.b_2<ArrayList<QBUser>> {
            override fun b(result: ArrayList<QBUser>?, params: Bundle?) {
                findViewById<TextView>(R.id.txt_title).text = titleOf(dialog)
            }

            override fun a(e: QBResponseException) {
                AppUtils.showMessage(e.message)
            }
        })
        findViewById<ImageView>(R.id.img_back_btn).setOnClickListener { finish() }
        attachmentPreviewContainerLayout = findViewById(R.id.attachment_preview_container)
        attachmentPreviewAdapter = AttachmentPreviewAdapter(this, AttachmentVisibilityListener(this), ChatErrorHandler(this))
        findViewById<AttachmentPreviewAdapterView>(R.id.adapter_view_attachment_preview).setAdapter(attachmentPreviewAdapter!!)
        findViewById<View>(R.id.btn_chat_attach).setOnClickListener(MultiClickListener(this, 1))
        // Rows are plain strings built by rowText, so a row cannot change once it is added.
        messageAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.list_chat_messages).adapter = messageAdapter
        findViewById<View>(R.id.btn_chat_send).setOnClickListener { sendMessage() }
        // Loading starts only after messageAdapter exists, because its callback clears and fills
        // that adapter.
        loadMessages()
    }

    private fun loadMessages() {
        AppUtils.showProgress(this)
        QBRestChatService.getDialogMessages(dialog).performAsync(object : QBEntityCallback<ArrayList<QBChatMessage>> {
            override fun onSuccess(result: ArrayList<QBChatMessage>, params: Bundle?) {
                AppUtils.hideProgress()
                // Clearing first makes a reload replace the rows instead of adding a second copy.
                messageAdapter.clear()
                result.forEach { messageAdapter.add(rowText(it)) }
            }

            override fun onError(e: QBResponseException) {
                AppUtils.hideProgress()
                AppUtils.showMessage(e.message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick from AttachmentPicker with a URI is handled. Any other result
        // stops after the super call.
        if (requestCode == AttachmentPicker.ATTACHMENT_REQUEST && resultCode == RESULT_OK && uri != null) {
            // The copy goes into cacheDir under the URI's last path segment, or under attachment,
            // so two picks with the same last segment share one file.
            val file = File(cacheDir, uri.lastPathSegment ?: "attachment")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            attachmentPreviewAdapter!!.add(file)
        }
    }

    private fun sendMessage() {
        val field = findViewById<EditText>(R.id.edt_chat_message)
        val text = field.text.toString().trim()
        val preview = attachmentPreviewAdapter!!
        // Each tap sends only the first previewed file, and its text goes along even when empty.
        // With no file and no text, nothing happens.
        if (preview.count > 0) {
            val file = preview.getItem(0)
            val uploaded = QbFileCallback(object : xc.b_2<QBAttachment> {
                override fun b(result: QBAttachment, params: Bundle?) {
                    // b removes the file from the preview and only then sends the message. a keeps
                    // the file and passes the exception to uploadFailed.
                    preview.remove(file)
                    send(field, text, result)
                }

                override fun a(e: QBResponseException) {
                    preview.uploadFailed(file, e)
                }
            })
            @Suppress("UNCHECKED_CAST")
            QBContent.uploadFileTask(file, true, null).performAsync(uploaded as QBEntityCallback<QBFile>)
        } else if (text.isNotEmpty()) {
            send(field, text, null)
        }
    }

    private fun send(field: EditText, text: String, attachment: QBAttachment?) {
        val message = QBChatMessage()
        message.dialogId = dialog.dialogId
        // senderId is read from SessionManager on each send and left null when there is no current
        // user.
        message.senderId = SessionManager.getCurrentUser()?.id
        message.body = text
        attachment?.let { message.addAttachment(it) }
        QBRestChatService.createMessage(message, true).performAsync(object : QBEntityCallback<QBChatMessage> {
            override fun onSuccess(result: QBChatMessage, params: Bundle?) {
                // The field is cleared only after the server accepts the message, so text that
                // failed to send stays in place.
                field.setText("")
                messageAdapter.add(rowText(result))
            }

            override fun onError(e: QBResponseException) {
                AppUtils.showMessage(e.message)
            }
        })
    }

    /** "You: ..." for the signed-in user's own messages; an attachment as "[type] name". */
    private fun rowText(message: QBChatMessage): String {
        val me = SessionManager.getCurrentUser()?.id
        // The body counts only when it is non-empty, and only the first attachment is shown. For
        // example, body hi with an attachment of type image named a.jpg gives hi [image] a.jpg.
        val text = listOfNotNull(message.body?.ifEmpty { null }, message.attachments?.firstOrNull()?.let { "[" + it.type + "] " + it.name }).joinToString(" ")
        // With no current user, no row is marked as the user's own.
        return if (me != null && me == message.senderId) "You: $text" else text
    }

    companion object {
        const val EXTRA_DIALOG = "dialogId"
        const val EXTRA_NEW_DIALOG = "isNewDialog"
        const val REQUEST_CODE = 165

        /**
         * Every launch carries from=app and the dialog itself as a serializable extra. isNewDialog
         * is added only for open and is absent for start and openOld.
         */
        private fun intent(context: Context, dialog: QBChatDialog, isNew: Boolean): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("from", "app")
            intent.putExtra(EXTRA_DIALOG, dialog)
            if (isNew) {
                intent.putExtra(EXTRA_NEW_DIALOG, true)
            }
            return intent
        }

        /** A private dialog's title is the other person's name once their user is cached; others keep their name. */
        @JvmStatic
        fun titleOf(dialog: QBChatDialog): String? {
            val me = SessionManager.getCurrentUser()?.id
            // The other person is the first occupant whose id differs from the signed-in user's.
            // If that user is not in UserCache, other is null.
            val other = dialog.occupants.firstOrNull { it != me }?.let { UserCache.getUserById(it) }
            // Group dialogs, and private dialogs whose other person is not cached yet, show
            // dialog.name, which may be null.
            return if (dialog.type == 3 && other != null) other.fullName else dialog.name
        }

        /** Opens an existing dialog. */
        fun start(context: Context, dialog: QBChatDialog) {
            context.startActivity(intent(context, dialog, false))
        }

        /** Opens a dialog just created. */
        fun open(activity: Activity, dialog: QBChatDialog) {
            // open and openOld both wait for result 165 and differ only in the isNewDialog flag.
            // start does not wait for a result.
            activity.startActivityForResult(intent(activity, dialog, true), REQUEST_CODE)
        }

        /** Opens an existing dialog. */
        fun openOld(activity: Activity, dialog: QBChatDialog) {
            activity.startActivityForResult(intent(activity, dialog, false), REQUEST_CODE)
        }
    }
}
