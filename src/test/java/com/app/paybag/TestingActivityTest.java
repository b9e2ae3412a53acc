/*
 * Checks that TestingActivity's two fragments navigate to each other. Each fragment's button moves
 * the NavController to the other destination. Once the main looper has run the fragment
 * transaction, the button of the fragment that was left is gone from the view tree.
 */
package com.app.paybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.Navigation;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TestingActivityTest extends AppHost {

    @Test
    public void theFirstFragmentGoesToTheSecondAndBack() {
        TestingActivity screen = Robolectric.buildActivity(TestingActivity.class).setup().get();
        assertEquals("Testing", ((TextView) screen.findViewById(R.id.fabCounter)).getText().toString());
        assertEquals("First fragment", ((TextView) screen.findViewById(R.id.textview_first)).getText().toString());
        screen.findViewById(R.id.button_first).performClick();
        // Navigation commits the fragment change through the main looper, so it is idled before
        // the destination and views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.SecondFragment, Navigation.findNavController(screen, R.id.nav_host_fragment).getCurrentDestination().getId());
        // A null lookup shows the first fragment's views were removed, not just hidden.
        assertNull(screen.findViewById(R.id.button_first));
        screen.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.FirstFragment, Navigation.findNavController(screen, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertNull(screen.findViewById(R.id.button_second));
    }
}
