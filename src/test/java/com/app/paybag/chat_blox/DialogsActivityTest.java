/*
 * Robolectric checks on the chat dialog list and two chat helpers. The first test builds the list
 * twice: once before any message exists and once after ChatActivityTest.travellerWrites and
 * Parcels.logInAs have switched the session to the sender. It then follows a tap into ChatActivity
 * and a long press into the adapter's selection. The second test compares a circle drawable's
 * colour with a colour resource, and checks that an update request built with a null dialog adds
 * no parameters.
 */
package com.app.paybag.chat_blox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.ListView;
import android.widget.TextView;
import app.dialogs.RandomColorCircles;
import app.net.RestRequest;
import chat.dialog.request.UpdateDialogRequest;
import com.app.paybag.AppHost;
import com.app.paybag.R;
import com.app.paybag.SignedIn;
import com.app.paybag.history.Parcels;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DialogsActivityTest extends AppHost {

    /** The sender's chat list: empty, then after the traveller writes one row named after him, which opens the chat. */
    @Test
    public void theSenderFindsTheTravellersDialog() throws Exception {
        Parcels p = new Parcels("qbdialogs", "30093");
        DialogsActivity none = Robolectric.buildActivity(DialogsActivity.class).setup().get();
        SignedIn.loaded();
        // The zero count is read only after SignedIn.loaded() returns, so it reflects the list
        // after its load, not an adapter that has not been filled yet.
        assertEquals(0, ((ListView) none.findViewById(R.id.list_dialogs)).getAdapter().getCount());

        ChatActivityTest.travellerWrites(p);
        Parcels.logInAs(p.senderEmail);
        // A fresh activity is built after logging in as the sender. Its row count is polled with
        // SignedIn.until rather than read at once, because the one dialog from the traveller's
        // message may not be there yet.
        DialogsActivity dialogs = Robolectric.buildActivity(DialogsActivity.class).setup().get();
        ListView list = dialogs.findViewById(R.id.list_dialogs);
        SignedIn.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("Tom", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        list.performItemClick(null, 0, 0);
        // SignedIn.next(dialogs) supplies the intent that the item click started from the list,
        // and that intent is used to build the chat screen that is then checked.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, SignedIn.next(dialogs)).setup().get();
        assertEquals("Hello Sam", ChatActivityTest.messages(chat, 1).getAdapter().getItem(0));
        assertEquals("Tom", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());

        // The long press must toggle the first row's item from unselected to selected in
        // dialogsAdapter.selectedItems.
        assertFalse(dialogs.dialogsAdapter.selectedItems.contains(list.getAdapter().getItem(0)));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(dialogs.dialogsAdapter.selectedItems.contains(list.getAdapter().getItem(0)));
    }

    /** Rows' circles keep their own colours; an update request without a dialog still prepares. */
    @Test
    public void circlesKeepTheirColoursAndAnUpdateNeedsNoDialog() {
        // Drawable 0 is kept while drawable 1 is requested, so the assertion shows that a later
        // request leaves the first drawable still coloured random_color_1.
        GradientDrawable first = (GradientDrawable) RandomColorCircles.INSTANCE.getRandomColorDrawable(0);
        RandomColorCircles.INSTANCE.getRandomColorDrawable(1);
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.random_color_1), first.getColor().getDefaultColor());

        RestRequest request = new RestRequest();
        // The request starts with no parameters, and prepareParams with a null dialog must
        // complete without throwing and leave the parameters empty.
        new UpdateDialogRequest(null).prepareParams(request);
        assertTrue(request.getParams().isEmpty());
    }
}
