/*
 * Lists the QuickBlox dialogs in a ListView backed by DialogsAdapter. The adapter's public dialogs
 * list and selectedItems set are changed by the click handlers and by SelectionListener. onCreate
 * wires the handlers, shows progress and asks the REST chat service for the dialogs through
 * DialogsLoadedCallback. SelectionListener's end clears actionMode and the selection.
 */
package com.app.paybag.chat_blox;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import com.app.paybag.R;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dialogs.ChatUserSession;
import app.dialogs.DialogLongClickListener;
import app.dialogs.DialogsLoadedCallback;
import app.dialogs.ItemClickHandler;
import app.dialogs.NavigationClickListener;
import utils.AppUtils;

/**
 * The user's chat dialogs, loaded with the users they name (DialogsLoadedCallback); a private one
 * is named after the other person. A tap opens one (after a chat log-in if needed, see ItemClickHandler);
 * a long tap starts selection mode, in which taps toggle the selection.
 */
public class DialogsActivity extends AppCompatActivity {
    public ActionMode actionMode;
    public DialogsAdapter dialogsAdapter;
    public QBUser currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialogs);
        // currentUser is read once, when the screen is created.
        currentUser = ChatUserSession.getCurrentUser();
        dialogsAdapter = new DialogsAdapter(this, new ArrayList<>());
        ListView list = findViewById(R.id.list_dialogs);
        list.setAdapter(dialogsAdapter);
        // Both list handlers receive the activity, which exposes actionMode and the adapter as
        // public fields.
        list.setOnItemClickListener(new ItemClickHandler(this, 0));
        list.setOnItemLongClickListener(new DialogLongClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new NavigationClickListener(this, 0));
        AppUtils.showProgress(this);
        QBRestChatService.getChatDialogs().performAsync(new DialogsLoadedCallback(new xc.b_2<ArrayList<QBChatDialog>>() {
            @Override
            public void b(ArrayList<QBChatDialog> dialogs, Bundle params) {
                AppUtils.hideProgress();
                // The adapter shows the very list passed to its constructor, so appending to it
                // must be followed by notifyDataSetChanged.
                dialogsAdapter.dialogs.addAll(dialogs);
                dialogsAdapter.notifyDataSetChanged();
            }

            @Override
            public void a(QBResponseException e) {
                AppUtils.hideProgress();
                AppUtils.showMessage(e.getMessage());
            }
        }));
    }

    /** Selection mode: ends with the selection cleared. */
    public class SelectionListener implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the mode start, with no menu items added.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // No action item is handled, so every click is reported as unhandled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on every exit from the mode, the back key included, so the highlight never
            // outlasts it.
            actionMode = null;
            dialogsAdapter.selectedItems.clear();
            dialogsAdapter.notifyDataSetChanged();
        }
    }

    /** The dialog rows; selected ones are highlighted. */
    public static class DialogsAdapter extends BaseAdapter {
        private final Context context;
        public final List<QBChatDialog> dialogs;
        /**
         * Membership uses QBChatDialog's equals and hashCode, and getView checks it for each row
         * to pick the highlight.
         */
        public final Set<QBChatDialog> selectedItems = new HashSet<>();

        public DialogsAdapter(Context context, List<QBChatDialog> dialogs) {
            this.context = context;
            this.dialogs = dialogs;
        }

        @Override
        public int getCount() {
            return dialogs.size();
        }

        @Override
        public QBChatDialog getItem(int position) {
            return dialogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView. Each row is a bare TextView
            // styled in code: padding in pixels, text size in sp.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            QBChatDialog dialog = dialogs.get(position);
            row.setPadding(32, 32, 32, 32);
            row.setTextSize(16);
            // titleOf depends on UserCache, so a private dialog keeps its stored name until the
            // other person is cached and the list is redrawn.
            String title = ChatActivity.titleOf(dialog);
            row.setText(title != null ? title : "Chat");
            // Unselected rows are set transparent explicitly, so a recycled row loses an old
            // highlight.
            row.setBackgroundColor(selectedItems.contains(dialog) ? 0xFFBBDEFB : 0x00000000);
            return row;
        }
    }
}
