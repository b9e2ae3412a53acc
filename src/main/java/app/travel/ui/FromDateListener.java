/*
 * Stores and shows the departure date picked in AddTravelDetailActivityNew. The picker's month is
 * zero-based, so 1 is added to it. Then departureDate is built as year-month-day, and a
 * day-month-year text is passed to AppUtils.formatDisplayDate and shown in txt_date.
 */
package app.travel.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.app.paybag.R;
import com.app.paybag.add_travell.AddTravelDetailActivityNew;
import com.app.paybag.custom.CustomTextViewRegular;

import utils.AppUtils;

public final class FromDateListener implements DatePickerDialog.OnDateSetListener {

    public final String source;
    public final AddTravelDetailActivityNew activity;

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        f8.z.g(source, "$from");
        f8.z.g(activity, "this$0");
        int displayMonth = month + 1;
        String dateText = day + "-" + displayMonth + "-" + year;
        String monthText = f8.z.o("", displayMonth);
        String dayText;
        if (day < 10) {
            dayText = f8.z.o("0", day);
        } else {
            dayText = f8.z.o("", day);
        }
        // The only constructor sets `source` to "from" and the field is final, so this branch runs
        // on every pick.
        if (source.equals("from")) {
            f8.z.g(dateText, "<set-?>");
            // No zero padding is applied: picker day 5 and month 2 give a departureDate ending in
            // "-3-5" and a display text starting "5-3-".
            String formattedDate = year + "-" + displayMonth + "-" + day;
            f8.z.g(formattedDate, "<set-?>");
            activity.departureDate = formattedDate;
            ((CustomTextViewRegular) activity.findViewById(R.id.txt_date)).setText(AppUtils.formatDisplayDate(dateText));
        }
    }

    public FromDateListener(AddTravelDetailActivityNew activity) {
        this.source = "from";
        this.activity = activity;
    }
}
