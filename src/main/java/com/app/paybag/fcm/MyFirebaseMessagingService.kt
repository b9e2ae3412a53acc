/*
 * Turns incoming Firebase Cloud Messaging payloads into local notifications and keeps the device's
 * push token registered. onMessageReceived first takes a snapshot of the foreground activity from
 * MyApplication, then branches on the data payload's "type" key. Chat pushes go to
 * NotificationHelper, while order, parcel and payment events go through createPageIntent and then
 * showNotification, which wraps the intent in a PendingIntent and posts it on a high-importance
 * channel. The "PAGE" key picks the activity and extras that a tap opens, with HomeActivity as the
 * fallback. Messages without a type but with a notification part are shown only while an activity
 * is tracked.
 */
package com.app.paybag.fcm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.app.paybag.R
import com.app.paybag.add_travell.MyCreatedTravelActivity
import com.app.paybag.chat_blox.ChatActivity
import com.app.paybag.find_a_traveller.GetTravellerSendActivity
import com.app.paybag.home.HomeActivity
import com.app.paybag.utils.MyApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quickblox.messages.services.SubscribeService
import app.history.HistoryFragment
import utils.PrefUtil
import org.greenrobot.eventbus.EventBus
import notification.NotificationHelper
import java.util.Date

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Snapshot of the activity the app reports as current, refreshed at the start of each message;
     * null suppresses chat pushes and plain notification pushes below.
     */
    var currentActivity: Activity? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // If the application object is not a MyApplication, the cast throws and the exception is
        // swallowed, so currentActivity keeps whatever value it held before this message.
        try {
            applicationContext as MyApplication
            currentActivity = MyApplication.currentActivity
            Log.e("Fcm", "activity $currentActivity")
        } catch (e: Exception) {
        }
        // The key/value map of the FCM data payload; every branch below reads it by key, and a
        // missing key reads as null.
        val data = remoteMessage.data
        Log.v("FCM", "$data")
        Log.v("FCM", "" + data.getOrDefault("PAGE", null))
        Log.v("FCM", "" + remoteMessage.from)
        Log.v("FCM", "Title : " + remoteMessage.notification?.getTitle())
        Log.v("FCM", "Text : " + remoteMessage.notification?.getBody())
        // A payload whose map prints as "{}" has no data keys, so it falls through to the
        // notification-only handling at the end.
        if (data != null && data.toString() != "{}") {
            // Messages with a "type" key take the routing below; types are compared ignoring case,
            // so "ChatPush" and "chatpush" both count as a chat push.
            if (data.getOrDefault("type", null) != null) {
                val type = data.getOrDefault("type", null)
                Log.e("type", "saasas $type")
                if (data.getOrDefault("type", null).equals("chatPush", true)) {
                    // Chat pushes are dropped unless an activity is tracked; when shown, the title
                    // and text fall back to a single space if "sendername" or "message" is
                    // missing.
                    if (currentActivity != null) {
                        val intent2 =
                            createPageIntent(data.getOrDefault("PAGE", null), this)
                        intent2.putExtra("from", data.getOrDefault("type", null))
                        intent2.putExtra("message", data.getOrDefault("message", null))
                        intent2.putExtra("senderId", data.getOrDefault("senderId", null))
                        // CLEAR_TOP makes a tap reuse an existing instance of the target activity
                        // and finish the activities above it, instead of stacking a new copy.
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        NotificationHelper.showNotification(
                            this,
                            intent2,
                            ChatActivity::class.java,
                            data.getOrDefault("sendername", null) ?: " ",
                            data.getOrDefault("message", null) ?: " "
                        )
                    }

                } else {
                    // These six order events share one handling: the intent carries only "from"
                    // set to the type, and the notification text is the "message" value.
                    if (data.getOrDefault("type", null).equals("request_accept", true) ||
                        data.getOrDefault("type", null).equals("amount_paid", true) ||
                        data.getOrDefault("type", null).equals("parcel_picked", true) ||
                        data.getOrDefault("type", null).equals("request_reject", true) ||
                        data.getOrDefault("type", null).equals("parcel_delete", true) ||
                        data.getOrDefault("type", null).equals("send_request", true)
                    ) {
                        // When HomeActivity is in front, the type string is also posted on the
                        // default EventBus, but only if the fragment in R.id.container is
                        // HistoryFragment.
                        if (currentActivity is HomeActivity) {
                            val intent =
                                createPageIntent(data.getOrDefault("PAGE", null), this)
                            intent.putExtra("from", data.getOrDefault("type", null))
                            // NEW_TASK is needed to start an activity from outside an activity
                            // context, and CLEAR_TASK empties the existing task so the tapped
                            // screen becomes its only activity.
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            // The payload must carry a "message" key; when it is absent, the !!
                            // throws a NullPointerException out of onMessageReceived and no
                            // notification is posted.
                            sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                            if (currentActivity is HomeActivity) {
                                val fragment =
                                    (currentActivity as HomeActivity?)!!.supportFragmentManager.findFragmentById(
                                        R.id.container
                                    )
                                // The post happens after the notification is posted and sends only
                                // the type string, so subscribers must take String events.
                                if (fragment is HistoryFragment) {
                                    Log.e("sasas", "if right push")
                                    EventBus.getDefault()
                                        .post(data.getOrDefault("type", null))
                                }
                            }
                        } else {
                            // Outside HomeActivity, the same notification is posted without any
                            // EventBus event.
                            val intent =
                                createPageIntent(data.getOrDefault("PAGE", null), this)
                            intent.putExtra("from", data.getOrDefault("type", null))
                            intent.flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                        }
                    } else {
                        // Delivery events add the parcel id and the traveller's name, phone, image
                        // and email; only this exact spelling of the type matches, ignoring case.
                        if (data.getOrDefault("type", null).equals("parcel_deliverd", true)) {
                            if (currentActivity is HomeActivity) {
                                val intent =
                                    createPageIntent(data.getOrDefault("PAGE", null), this)
                                intent.putExtra("from", data.getOrDefault("type", null))
                                intent.putExtra("id", data.getOrDefault("parcelID", null))
                                intent.putExtra("name", data.getOrDefault("traveller_name", null))
                                intent.putExtra(
                                    "phone",
                                    data.getOrDefault("traveller_phone", null)
                                )
                                intent.putExtra(
                                    "image",
                                    data.getOrDefault("traveller_image", null)
                                )
                                intent.putExtra(
                                    "email",
                                    data.getOrDefault("traveller_email", null)
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                            } else {
                                // This arm builds the same intent as the HomeActivity arm above,
                                // so any change to the extras must be made in both.
                                val intent =
                                    createPageIntent(data.getOrDefault("PAGE", null), this)
                                intent.putExtra("from", data.getOrDefault("type", null))
                                intent.putExtra("id", data.getOrDefault("parcelID", null))
                                intent.putExtra("name", data.getOrDefault("traveller_name", null))
                                intent.putExtra(
                                    "phone",
                                    data.getOrDefault("traveller_phone", null)
                                )
                                intent.putExtra(
                                    "image",
                                    data.getOrDefault("traveller_image", null)
                                )
                                intent.putExtra(
                                    "email",
                                    data.getOrDefault("traveller_email", null)
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                            }
                        } else {
                            // Credit events carry the same parcel and traveller extras as
                            // deliveries, except the email.
                            if (data.getOrDefault("type", null).equals("amount_credited", true)) {
                                if (currentActivity is HomeActivity) {
                                    val intent =
                                        createPageIntent(data.getOrDefault("PAGE", null), this)
                                    intent.putExtra("from", data.getOrDefault("type", null))
                                    intent.putExtra("id", data.getOrDefault("parcelID", null))
                                    intent.putExtra(
                                        "name",
                                        data.getOrDefault("traveller_name", null)
                                    )
                                    intent.putExtra(
                                        "phone",
                                        data.getOrDefault("traveller_phone", null)
                                    )
                                    intent.putExtra(
                                        "image",
                                        data.getOrDefault("traveller_image", null)
                                    )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                                } else {
                                    // Same intent as the HomeActivity arm above; keep the two in
                                    // step.
                                    val intent =
                                        createPageIntent(data.getOrDefault("PAGE", null), this)
                                    intent.putExtra("from", data.getOrDefault("type", null))
                                    intent.putExtra("id", data.getOrDefault("parcelID", null))
                                    intent.putExtra(
                                        "name",
                                        data.getOrDefault("traveller_name", null)
                                    )
                                    intent.putExtra(
                                        "phone",
                                        data.getOrDefault("traveller_phone", null)
                                    )
                                    intent.putExtra(
                                        "image",
                                        data.getOrDefault("traveller_image", null)
                                    )
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                                }
                            } else {
                                // Any other type, recognised or not, still produces a notification
                                // that opens the PAGE target with only "from" set.
                                val intent =
                                    createPageIntent(data.getOrDefault("PAGE", null), this)
                                intent.putExtra("from", data.getOrDefault("type", null))
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                sendNotification2(this, intent, data.getOrDefault("message", null)!!)
                            }

                        }
                    }
                }
            } else if (remoteMessage.notification != null) {
                // A payload with data but no "type" is shown only if it has a notification part, a
                // tracked activity and a non-null body; the PAGE key in the data still picks the
                // target.
                if (currentActivity != null) {
                    if (remoteMessage.notification?.body != null) {
                        val intent = createPageIntent(data.getOrDefault("PAGE", null), this)
                        showNotification(
                            intent,
                            remoteMessage.notification?.body.toString(),
                            remoteMessage.notification?.title.toString()
                        )
                    }
                }
            }
        } else if (remoteMessage.notification != null) {
            // With no data keys, the PAGE lookup returns null and the tap opens HomeActivity. FCM
            // calls this method for notification-only messages only while the app is in the
            // foreground; in the background, the system tray shows them itself.
            if (currentActivity != null) {
                if (remoteMessage.notification?.body != null) {
                    val intent = createPageIntent(data.getOrDefault("PAGE", null), this)
                    showNotification(
                        intent,
                        remoteMessage.notification?.body.toString(),
                        remoteMessage.notification?.title.toString()
                    )
                }
            }
        }
    }

    /**
     * Called by FCM when the registration token is created or rotated; the token is stored under
     * "deviceToken" before QuickBlox's SubscribeService is asked to subscribe to pushes.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
        PrefUtil.instance().put("deviceToken", token)
        SubscribeService.subscribeToPushes(this, true)
    }

    /**
     * Holds the title helper and log tag; the companion is private, so both are reachable only
     * from this class.
     */
    @SuppressLint("FileUriExposedException", "UnspecifiedImmutableFlag")
    private companion object {
        /**
         * Posts a notification whose title is always the app name, leaving intent wrapping and
         * channel setup to showNotification on the given service instance.
         */
        private fun sendNotification2(
            message: MyFirebaseMessagingService,
            intent: Intent,
            messageBody: String
        ) {
            val title = message.getString(R.string.app_name)
            message.showNotification(intent, messageBody, title)
        }

        private const val TAG = "MyFirebaseMsgService"

    }
    /**
     * Maps the PAGE value to the screen a tap should open. Null, empty or unrecognised values give
     * a plain HomeActivity intent with no extras, and matches are exact and case-sensitive. For
     * example, "WALLET" yields a HomeActivity intent with FROM_FCM_NOTIFICATION set to "WALLET",
     * while "wallet" yields the bare fallback.
     */
    fun createPageIntent(page: String?, context: Context): Intent {
        if (page == null || page.isEmpty()) {
            return Intent(context, HomeActivity::class.java)
        }
        var returnintent = Intent()
        when (page) {
            "SENDER PAGE" -> {
                // The sender and receiver pages both open GetTravellerSendActivity and differ only
                // in FROM_FCM_NOTIFICATION and user_role; "Reaciver" is passed as spelled, so the
                // receiving side must compare against that exact string.
                returnintent = Intent(context, GetTravellerSendActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "SENDER PAGE")
                returnintent.putExtra("user_role", "Sender")
                returnintent.putExtra("fromWhere", "search")
                return returnintent
            }
            "RECEIVER PAGE" -> {
                returnintent = Intent(context, GetTravellerSendActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "RECEIVER PAGE")
                returnintent.putExtra("user_role", "Reaciver")
                returnintent.putExtra("fromWhere", "search")
                return returnintent
            }

            "TRAVELLER PAGE" -> {
                returnintent = Intent(context, MyCreatedTravelActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "TRAVELLER PAGE")
                return returnintent
            }
            "ACTIVE ORDERS" -> {
                // The HomeActivity pages here and below differ only in the FROM_FCM_NOTIFICATION
                // value they carry.
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "ACTIVE ORDERS")
                return returnintent
            }
            "COMPLETED ORDERS" -> {
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "COMPLETED ORDERS")
                return returnintent
            }
            "REJECTED ORDERS" -> {
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "REJECTED ORDERS")
                return returnintent
            }
            "GARSAVEX APPROVED" -> {
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "GARSAVEX APPROVED")
                return returnintent
            }
            "GARSAVEX DECLINED" -> {
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "GARSAVEX DECLINED")
                return returnintent
            }
            "WALLET" -> {
                returnintent = Intent(context, HomeActivity::class.java)
                returnintent.putExtra("FROM_FCM_NOTIFICATION", "WALLET")
                return returnintent
            }
            else -> {}
        }
        // Reached for any page string that no case matched, since the else arm does nothing.
        return Intent(context, HomeActivity::class.java)
    }


    /**
     * Wraps the intent in a PendingIntent, builds a notification with big-text style and the
     * default sound, makes sure the channel exists on Android O and later, and posts it under a
     * time-based id.
     */
    fun showNotification(intent: Intent, messageBody: String, title: String) {
        // Every notification uses request code 0, so notifications whose intents target the same
        // activity share one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with those
        // of the newest message.
        val requestCode = 0

        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            // From Android 12 (API 31), a PendingIntent must state its mutability or creation
            // throws; FLAG_MUTABLE keeps the mutable behaviour of older releases.
            PendingIntent.getActivity(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

        // The builder and the channel below must use this same id, because on Android O and later
        // a notification posted to a channel that does not exist is not shown.
        val channelId = getString(R.string.default_notification_channel_id)

        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel removes the notification on tap; the high priority and sound set here take
        // effect only below Android O, since on later releases the channel's settings govern them.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentText(messageBody)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(0)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // Once a channel exists, recreating it with the same id only updates its name and
            // description, so the description tracks the latest message body while lights,
            // vibration and importance keep their first values.
            channel.description = messageBody
            channel.enableLights(true)
            channel.lightColor = Color.GREEN
            channel.enableVibration(true)
            // The pattern is in milliseconds and alternates wait and vibrate durations, starting
            // with a 100 ms wait before the first vibration.
            channel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationBuilder.setChannelId(channelId)
            notificationManager.createNotificationChannel(channel)
        }
        // The id is the number of whole seconds since the epoch modulo Int.MAX_VALUE; for example,
        // 1,500,000,000,500 ms gives 1,500,000,000. Two messages posted within the same second
        // share an id, and the second replaces the first.
        val notificationId =
            (Date().time / 1000L % Int.MAX_VALUE).toInt()

        val notification = notificationBuilder.build()

        // FLAG_AUTO_CANCEL repeats setAutoCancel; DEFAULT_ALL asks for the default sound,
        // vibration and lights, which on Android O and later the channel controls instead.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.defaults = Notification.DEFAULT_ALL
        notificationManager.notify(notificationId, notification)
    }
}
