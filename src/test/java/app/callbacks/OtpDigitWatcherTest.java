package app.callbacks;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MyApplication is not in the build yet (tools/not-compiling.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class OtpDigitWatcherTest {

    @Test
    public void oneDigitMovesFocusToTheNextBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        EditText first = new EditText(activity);
        EditText second = new EditText(activity);
        row.addView(first);
        row.addView(second);
        activity.setContentView(row);
        first.addTextChangedListener(new OtpDigitWatcher(second));
        first.requestFocus();

        first.setText("4");

        assertTrue(second.hasFocus());
    }
}
