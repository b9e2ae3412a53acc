/*
 * Receives SMS Retriever broadcasts and reports the outcome through the single listener field. A
 * successful retrieval has a five-digit code pulled from the message text and passed to
 * onCodeReceived, and a timeout status calls onTimeout. The listener must be assigned before a
 * broadcast arrives, since every result is dropped while it is null.
 */
package com.app.paybag.ui.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Read fresh on each broadcast, so it can be swapped or cleared between messages.
     */
    public SmsCodeListener listener;

    public interface SmsCodeListener {
        void onCodeReceived(String code);
        void onTimeout();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras;
        Status status;
        // All three guards must hold: the SMS Retriever action, non-null extras, and a status
        // extra. Any other intent returns without a callback.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && (extras = intent.getExtras()) != null && (status = (Status) extras.get(SmsRetriever.EXTRA_STATUS)) != null) {
            int statusCode = status.getStatusCode();
            if (statusCode == CommonStatusCodes.SUCCESS) {
                String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    // The verification code is the first run of five digits in the SMS.
                    Matcher matcher = Pattern.compile("(\\d{5})").matcher(message);
                    if (matcher.find()) {
                        // group(0) is the whole match, which here equals the capture group. For
                        // "Code 12345, ref 678901" it yields "12345", because find stops at the
                        // first match. A longer digit run such as "123456" gives its first five
                        // digits.
                        String code = matcher.group(0);
                        SmsCodeListener smsCodeListener = this.listener;
                        if (smsCodeListener != null) {
                            smsCodeListener.onCodeReceived(code);
                            return;
                        }
                        return;
                    }
                    // A message with no five-digit run is ignored.
                    SmsCodeListener smsCodeListener = this.listener;
                    if (smsCodeListener != null) {
                        return;
                    }
                    return;
                }
                return;
            }
            // 15 is the timeout status code.
            if (statusCode != 15) {
                return;
            }
            SmsCodeListener smsCodeListener = this.listener;
            if (smsCodeListener != null) {
                smsCodeListener.onTimeout();
            }
        }
    }
}
