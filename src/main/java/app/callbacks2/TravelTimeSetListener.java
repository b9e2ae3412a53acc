/*
 * Checks a time picked for a FindATravellerActivity trip against the current moment. The time is
 * joined to the already chosen activity.selectedDate and kept only when it lies after now. The
 * date must be picked first, because the combined text is parsed as dd-MM-yyyy HH:mm:ss.
 */
package app.callbacks2;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

import com.app.paybag.R;
import com.app.paybag.custom.CustomTextViewRegular;
import com.app.paybag.find_a_traveller.FindATravellerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import utils.AppUtils;

public final class TravelTimeSetListener implements TimePickerDialog.OnTimeSetListener{

    // only the first callback is handled
    public int callCount;
    public final FindATravellerActivity activity;

    public TravelTimeSetListener(FindATravellerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        if (callCount == 0) {
            String minuteText;
            // Both parts are padded to two digits; minute 5 becomes "05" and hour 9 becomes "09".
            if (minute < 10) {
                minuteText = "0" + minute;
            } else {
                minuteText = "" + minute;
            }
            String hoursText;
            if (hourOfDay < 10) {
                hoursText = "0" + hourOfDay;
            } else {
                hoursText = "" + hourOfDay;
            }
            // For 9:05 this gives "09:05:00", the form later stored in selectedTimeSend.
            String selectedDateSend1 = hoursText + ":" + minuteText + ":00";
            StringBuilder sb = new StringBuilder();
            // If selectedDate is null, StringBuilder appends "null", the parse fails and the time
            // is rejected.
            String str = activity.selectedDate;
            String datWithTime = sb.append(str).append(' ').append(hoursText).append(':').append(minuteText).append(':').append("00").toString();
            Log.e("dddd", "date" + datWithTime);
            // Starts as true, so a failed parse blocks the time just as a past time would.
            boolean notInFuture = true;
            try {
                Date endTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(datWithTime);
                Log.e("isBetween", "endTime " + datWithTime);
                Calendar instance = Calendar.getInstance();
                // Now is formatted and parsed back, dropping milliseconds, so the two times are
                // compared to the second.
                String currentDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(instance.getTime());
                Log.e("isBetween", "strDate " + currentDateTime);
                Date currentDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(currentDateTime);
                // after is strict, so a picked time equal to the current second counts as not in
                // the future.
                notInFuture = !endTime.after(currentDate);
                Log.e("isBetween", "iss " + notInFuture);
            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("isBetween", "exception " + notInFuture);
            }


            if(notInFuture)
            {
               AppUtils.showMessage(activity.getString(R.string.you_can_select_future_time));
            }
            else
            {
                activity.selectedTimeSend = selectedDateSend1;
                ((CustomTextViewRegular) activity.findCachedView(R.id.txt_time)).setText("" + selectedDateSend1);
            }
        }
        // Counted on every call, accepted or rejected, so the same listener ignores any later
        // pick.
        callCount++;
    }
}
