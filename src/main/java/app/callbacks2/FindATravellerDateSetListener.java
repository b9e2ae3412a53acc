/*
 * Takes the date picked in FindATravellerActivity's date dialog. It stores the date on the
 * activity as day-month-year and as year-month-day, without zero padding, and shows
 * AppUtils.formatDate of the first form in txt_date.
 */
package app.callbacks2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.find_a_traveller.FindATravellerActivity;

import utils.AppUtils;

public final class FindATravellerDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final FindATravellerActivity activity;

    public FindATravellerDateSetListener(FindATravellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // DatePicker months start at 0, so monthOfYear 2 becomes 3 and day 5 gives "5-3-yyyy".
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
        // TravelTimeSetListener appends the time to selectedDate and parses the result as
        // dd-MM-yyyy HH:mm:ss, so this day-first order must stay.
        activity.selectedDate = selectedDate;
        // The send form puts the year first, e.g. "yyyy-3-5".
        String selectedDateSend = year + "-" + month + "-" + dayOfMonth;
        activity.selectedDateSend = selectedDateSend;
        ((CustomTextViewRegular) activity.findCachedView(R.id.txt_date)).setText(AppUtils.formatDate(selectedDate));
    }
}
