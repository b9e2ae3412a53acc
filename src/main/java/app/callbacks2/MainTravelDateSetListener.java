/*
 * Takes the date picked in FindTravellerMainActivity's dialog. It stores an unpadded
 * day-month-year selectedDate and a year-first selectedDateSend, logs them and shows the formatted
 * first form in txt_date.
 */
package app.callbacks2;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.find_a_traveller.FindTravellerMainActivity;

import utils.AppUtils;

public final class MainTravelDateSetListener implements DatePickerDialog.OnDateSetListener{

    public final FindTravellerMainActivity activity;

    public MainTravelDateSetListener(FindTravellerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month from the picker starts at 0, so monthOfYear 0 becomes 1; day 15 is stored as
        // "15-1-yyyy" and sent as "yyyy-1-15".
        int month = monthOfYear + 1;
        String selectedDate = dayOfMonth + "-" + month + "-" + year;
        // padded parts are built but not used
        String monthText = "" + month;
        String dayText;
        if (dayOfMonth < 10) {
            dayText = "0" + dayOfMonth;
        } else {
            dayText = "" + dayOfMonth;
        }
        activity.selectedDate = selectedDate;
        String selectedDateSend = year + "-" + month + "-" + dayOfMonth;
        activity.selectedDateSend = selectedDateSend;
        // The send form is read back through getSelectedDateSend, after the field was set just
        // above.
        Log.e("asssasa", new StringBuilder("assa").append(activity.selectedDate).append("ssdsd ")
                .append(activity.getSelectedDateSend()).toString());
        ((CustomTextViewRegular) activity.findViewById(R.id.txt_date)).setText(AppUtils.formatDate(selectedDate));
    }
}
