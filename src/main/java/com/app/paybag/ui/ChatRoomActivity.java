/*
 * Runs one chat room over the application's shared socket. onCreate reads the room, both user ids,
 * the receiver's name, timezone, country and online flag from the intent extras. Unless the saved
 * state says setup already ran, it starts the socket, hands it the room and the listeners, and
 * asks for all messages of the room. Outgoing text and attachments are added to NewChatAdapter at
 * once and then passed to the socket. Attachments first go through a multipart upload, and the
 * file value the server returns is what gets sent. Picking an attachment runs in order: camera
 * permission, picker dialog, camera or gallery, onActivityResult, upload.
 */
package com.app.paybag.ui;

import chat.ui.NewChatAdapter;
import base.ChatSocketActivity;
import app.callbacks.ChatRoomCallback;
import app.callbacks.ChatRoomSocketCallback;
import app.callbacks.MessageReceiveListener;
import app.callbacks.MessageSendListener;
import app.callbacks.ReadReceiptListener;
import data.Repository;
import data.RepositoryProvider;
import net.valroza.engine.SocketOpenTask;
import messages.ChatMessage;
import app.network.ApiClient;
import app.network.ApiService;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import app.response.FileMessage;
import utils.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.app.paybag.utils.MyApplication;

import retrofit2.Response;

import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import retrofit2.Callback;
import retrofit2.Call;

public class ChatRoomActivity extends ChatSocketActivity implements View.OnClickListener {

    /**
     * All but userId are filled from intent extras in onCreate, and each stays null when its key
     * is missing. senderId and receiverId must hold integer text, since sending parses them with
     * Integer.parseInt.
     */
    public String roomId, receiverName, senderId, receiverId, timeZone, country, userId;
    public TextView customerName, localTimeView, typingStatus;
    public EditText messageInput;
    public RecyclerView messageList;
    public NewChatAdapter messageAdapter;
    public String logTag = ChatRoomActivity.class.getName();
    public Repository repository;
    /**
     * Read back from savedInstanceState under the key hasConnection and set to true at the end of
     * onCreate. When it comes back true, onCreate skips the whole socket setup block.
     */
    public Boolean hasConnection = false;
    public boolean isOnline = false;
    public boolean isInitialized = false;

    /**
     * serverDateFormat reads and writes UTC timestamps in the pattern yyyy-MM-dd'T'HH:mm:ss.
     * dateFormat turns them into a day label in the device zone, in the pattern MMM d, yyyy.
     */
    public SimpleDateFormat serverDateFormat, dateFormat;
    /**
     * The day label of the last message passed to isNewDay. Because it starts empty, the first
     * call reports a new day.
     */
    public String lastMessageDate = "";

    /**
     * Request code for the camera intent. The gallery pick uses 1, and so does the permission
     * request, but the two arrive in separate callbacks.
     */
    private final int CAMERA_REQUEST = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(ChatRoomActivity.this, R.color.app_pink));
        setContentView(R.layout.activity_chat_room);
        repository = RepositoryProvider.get();
        try {
            serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateFormat = new SimpleDateFormat("MMM d, yyyy");
            dateFormat.setTimeZone(TimeZone.getDefault());
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                roomId = extras.getString("room");
                receiverName = extras.getString("name");
                senderId = extras.getString("sender_id");
                receiverId = extras.getString("receiver_id");
                timeZone = extras.getString("timezone");
                isOnline = extras.getBoolean("onlineStatus");
                country = extras.getString("country");
                Log.d(logTag, "onCreate room: " + roomId);
                Log.d(logTag, "onCreate name: " + receiverName);
                Log.d(logTag, "onCreate sender_id: " + senderId);
                Log.d(logTag, "onCreate receiver_id: " + receiverId);
                Log.d(logTag, "onCreate receiver_timezone: " + timeZone);
                Log.d(logTag, "onCreate receiver_onlineStatus: " + isOnline);
                Log.d(logTag, "onCreate receiver_country: " + country);
            }

            // This is the one socket held by MyApplication. onDestroy removes the listeners added
            // here, so none stays on it after this screen is gone.
            socket = MyApplication.socket;
            // When the saved flag is true, the block below is skipped, including the preference
            // read, so userId stays null on a recreated screen.
            if (savedInstanceState != null) {
                hasConnection = savedInstanceState.getBoolean("hasConnection");
            }
            if (!hasConnection) {
                // SocketOpenTask runs on the io.socket EventThread, not on the UI thread.
                io.socket.thread.EventThread.exec(new SocketOpenTask(socket));
                socket
                        .e
                        .d("transport", transportListener);
                socket.a("pay.bag.room.join", roomId);
                socket.d("message.all.receive", allMessageListener);
                Log.d(logTag, "room: " + roomId);
                socket.d("message.receive", messageReceiveListener);
                socket.d("message.receive.read", readReceiptListener);
                socket.d("message.send", messageSendListener);
                socket.d("typing", typingListener);

                userId = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("ID", "No name defined");
                Log.d(logTag, "userId : " + userId);
                // The all-messages payload carries the room and the user id. A JSONException while
                // filling it is only printed, and the object is still handed on.
                aj.b_2 all = new aj.b_2();
                try {
                    all.z("room", roomId);
                    all.z("user_id", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                socket.a("pay.bag.message.all", all);
            }
            Log.i(logTag, "onCreate: " + hasConnection);
            hasConnection = true;
            Log.i(logTag, "onCreate: " + hasConnection);
            initViews();
            AppUtils.setupActivity(ChatRoomActivity.this);
        }catch (Exception e){
            Sentry.captureMessage("Something went wrong on Chatroom Activity");
            Sentry.captureException(e);
        }
    }
    /**
     * Binds the views, sets click handlers for back, add-file and send, and shows the receiver's
     * name, local time and online image. It also hooks typing into the input. The adapter starts
     * empty, and other messages reach it only through the listeners built with this activity.
     */
    public final void initViews() {

        ImageView backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        ImageView addFileView = (ImageView) findViewById(R.id.add_files);
        addFileView.setOnClickListener(this);


        customerName = (TextView) findViewById(R.id.txt_customer_name);
        typingStatus = (TextView) findViewById(R.id.typingStatus);
        messageList = (RecyclerView) findViewById(R.id.recyclerView);
        messageInput = (EditText) findViewById(R.id.text_content);

        LinearLayout LayoutSend = (LinearLayout) findViewById(R.id.layout_send);
        LayoutSend.setOnClickListener(this);

        customerName.setText(receiverName);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(mLayoutManager);
        messageList.setHasFixedSize(true);

        messageAdapter = new NewChatAdapter(this);
        messageList.setAdapter(messageAdapter);

        localTimeView = (TextView) findViewById(R.id.LocalTimeTV);
        // Local time appears only when a timezone extra came in, and it is computed once, so it is
        // not updated afterwards. An unknown zone id makes TimeZone.getTimeZone fall back to GMT.
        // AM/PM are fixed to AM and PM whatever the locale, giving text such as "Local Time: 3:05
        // PM (country)".
        if (timeZone != null) {
            SimpleDateFormat df_time = new SimpleDateFormat("h:mm a", Locale.getDefault());
            DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
            symbols.setAmPmStrings(new String[]{"AM", "PM"});
            df_time.setDateFormatSymbols(symbols);
            df_time.setTimeZone(TimeZone.getTimeZone(timeZone));
            if (country != null) {
                localTimeView.setText("Local Time: " + df_time.format(new Date()) + " (" + country + ")");
            } else {
                localTimeView.setText("Local Time: " + df_time.format(new Date()));
            }
            Log.d(logTag, "onCreate format Date: " + df_time.format(new Date()));
        }

        ImageView OnlineImage = (ImageView) findViewById(R.id.onlinImage);
        if (isOnline) {
            OnlineImage.setVisibility(View.VISIBLE);
        } else {
            OnlineImage.setVisibility(View.GONE);
        }
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.v("KALKAL", "onTextChanged " + charSequence.toString());
                try {
                    sendTyping(ChatRoomActivity.this, charSequence.toString());
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Static, so it reads the room id from the given activity and uses the static socket. The
     * payload holds the room and the current text as value.
     */
    public static void sendTyping(ChatRoomActivity activity, String value) {
        aj.b_2 jsonObject = new aj.b_2();
        try {
            jsonObject.z("room", activity.roomId);
            jsonObject.z("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v("KALKAL", "Sending=> " + jsonObject.toString());
        socket.a("pay.bag.typing", jsonObject);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * and those declared further down exist when onCreate hands them to the socket.
     */
    public ChatRoomCallback typingListener = new ChatRoomCallback(this, 0);

    /**
     * Parses the UTC timestamp, formats it as a local day label and compares it with
     * lastMessageDate, storing the new label when they differ. For example, the first call returns
     * true, and a second call for the same local day returns false. An unparsable time returns
     * false and leaves lastMessageDate unchanged. The result depends on the previous call, so it
     * must be called once per message, in display order.
     */
    public final boolean isNewDay(String messageTime) {
        boolean isNewDay;
        try {
            String oldDate = dateFormat.format(serverDateFormat.parse(messageTime));
            if (lastMessageDate.equals(oldDate)) {
                isNewDay = false;
            } else {
                lastMessageDate = dateFormat.format(serverDateFormat.parse(messageTime));
                isNewDay = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            isNewDay = false;
        }
        return isNewDay;
    }

    /**
     * Reads the MediaStore DATA column of the first row. Returns "" when there is no resolver, the
     * query gives no cursor, no row or no DATA value.
     */
    public final String getRealPath(Uri contentUri) {
        String result;
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                result = hasRow && idx >= 0 && cursor.getString(idx) != null ? cursor.getString(idx) : "";
                cursor.close();
            } else {
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Camera result: the bitmap under the extras key data is inserted into MediaStore with a
     * timestamp title in the pattern yyyy_MM_dd_HH_mm_ss.png, and its uri is resolved back to a
     * file path. Gallery result (code 1): the picked uri is resolved the same way. Both pass the
     * path to uploadAttachment, and when no path is found it is the empty string.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    Bitmap img = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    img.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                    String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
                    timeStamp += ".png";
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), img, timeStamp, null);
                    Uri selectedImage = Uri.parse(path);
                    Log.d(logTag, "onActivityResult camera:  " + selectedImage);
                    File finalFile = new File(getRealPath(selectedImage));
                    Log.d(logTag, "onActivityResult camera finalFile:  " + finalFile);
                    uploadAttachment(String.valueOf(finalFile));
                }
                break;

            case 1:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Log.d(logTag, "onActivityResult selectedImage: " + selectedImage.toString());
                    File finalFile = new File(getRealPath(selectedImage));
                    Log.d(logTag, "onActivityResult selectedImage finalFile:  " + finalFile);
                    uploadAttachment(String.valueOf(finalFile));
                }
                break;
        }
    }

    public final void uploadAttachment(String attachmentPath) {
        Log.d(logTag, "uploadAttachment: " + attachmentPath);
        File file = new File(attachmentPath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);

        String fileName = file.getName();
        MultipartBody.Part body = MultipartBody.Part.createFormData("attachment", fileName, requestFile);
        Call<FileMessage> responseBodyCall = ((ApiService) ApiClient.createSocketService()).uploadAttachment(body);
        responseBodyCall.enqueue(new Callback<FileMessage>() {
            @Override
            public final void onResponse(Call<FileMessage> call, Response<FileMessage> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.d(logTag, "onResponse: " + response);
                        Log.d(logTag, "onResponse getMessage: " + response.body().getMessage());
                        Log.d(logTag, "onResponse getFile: " + response.body().getFile());
                        sendChatAttachment(response.body().getFile());
                    }
                }
            }

            @Override
            public final void onFailure(Call<FileMessage> call, Throwable throwable) {
                Log.d(logTag, "onFailure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Builds the send payload with empty message text and the uploaded attachment. It then adds a
     * local ChatMessage, clears the input and scrolls to the new last item, and only after that
     * hands the payload to the socket.
     */
    private void sendChatAttachment(String attachment) {
        Log.d(logTag, "sendChatAttachment: " + attachment);
        aj.b_2 data = new aj.b_2();
        try {
            data.x("sender_id", Integer.parseInt(senderId));
            data.x("receiver_id", Integer.parseInt(receiverId));
            data.z("room", roomId);
            data.z("message", "");
            data.z("attachment", attachment);
            // udid is the item count before the add, for example 5 when five messages are shown.
            // The same count goes into the ChatMessage.
            data.x("udid", messageAdapter.getItemCount());
            messageAdapter.addMessage(new ChatMessage(0, "", attachment, false, null, null, messageAdapter.getItemCount(), isNewDay(serverDateFormat.format(new Date()))));
            messageInput.setText("");
            // getItemCount is read after the add here, so the scroll targets the message just
            // added.
            messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
            socket.a("pay.bag.message.send", data);
            Log.e(logTag, "sendChatMessage: " + data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        socket.c("message.all.receive", allMessageListener);
        socket.b("message.all.receive");
        socket.c("message.receive", messageReceiveListener);
        socket.b("message.receive");
        socket.c("message.receive.read", readReceiptListener);
        socket.b("message.receive.read");
        socket.c("message.send", messageSendListener);
        socket.b("message.send");
        socket.c("typing", typingListener);
        socket.b("typing");
        finish();
    }
    public final ChatRoomSocketCallback allMessageListener = new ChatRoomSocketCallback(this, 0);
    public final MessageReceiveListener messageReceiveListener = new MessageReceiveListener(this);
    public final MessageSendListener messageSendListener = new MessageSendListener(this);
    public final ReadReceiptListener readReceiptListener = new ReadReceiptListener(this);
    public final ChatRoomSocketCallback transportListener = new ChatRoomSocketCallback(this, 1);

    /**
     * However the screen goes (back, rotation, finish from elsewhere), this screen's listeners
     * leave the shared socket.
     */
    @Override
    public void onDestroy() {
        // The transport listener sits on socket.e, the object it was attached to in onCreate, so
        // it is taken off there and not through the other calls.
        socket.e.off("transport", transportListener);
        socket.c("message.all.receive", allMessageListener);
        socket.c("message.receive", messageReceiveListener);
        socket.c("message.receive.read", readReceiptListener);
        socket.c("message.send", messageSendListener);
        socket.c("typing", typingListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Goes through onBackPressed so that its listener cleanup runs before the screen
            // finishes.
            case R.id.backButton:
                onBackPressed();
                break;
            case R.id.add_files:
                // Shows a toast when the rationale is to be shown (the user denied it before), then
                // requests CAMERA with code 1. The picker dialog opens only from the permission result.
                if (ActivityCompat.shouldShowRequestPermissionRationale(ChatRoomActivity.this, Manifest.permission.CAMERA)) {
                    Toast.makeText(ChatRoomActivity.this, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(ChatRoomActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                break;

            case R.id.layout_send:
                String inputText = messageInput.getText().toString();
                // Only empty text is skipped, so whitespace-only text is sent. The payload has the
                // same shape as an attachment send, but with the typed text, an empty attachment
                // and a fixed id field.
                if (!inputText.isEmpty()) {
                    aj.b_2 data = new aj.b_2();
                    try {
                        data.x("sender_id", Integer.parseInt(senderId));
                        data.x("receiver_id", Integer.parseInt(receiverId));
                        data.z("room", roomId);
                        data.z("message", inputText);
                        data.z("attachment", "");
                        data.z("id", "111012");
                        data.x("udid", messageAdapter.getItemCount());
                        messageAdapter.addMessage(new ChatMessage(0, inputText, "", false, null, null, messageAdapter.getItemCount(), isNewDay(serverDateFormat.format(new Date()))));
                        // Clearing the input fires onTextChanged, so an empty typing value goes
                        // out before the message payload does.
                        messageInput.setText("");
                        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
                        socket.a("pay.bag.message.send", data);
                        Log.e(logTag, "sendChatMessage: " + data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @SuppressLint("NewApi")
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Dialog dialog_upload_location = new Dialog(ChatRoomActivity.this);
                dialog_upload_location.getWindow().addFlags(WindowManager.LayoutParams.ALPHA_CHANGED);
                dialog_upload_location.getWindow().setBackgroundDrawableResource(R.color.transparent);
                dialog_upload_location.setContentView(R.layout.custom_dialog_camerapicker);
                LinearLayout cameraLinear = (LinearLayout) dialog_upload_location.findViewById(R.id.layout_camera);
                cameraLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        dialog_upload_location.dismiss();
                    }
                });
                LinearLayout galleryLinear = (LinearLayout) dialog_upload_location.findViewById(R.id.layout_gallery);
                galleryLinear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses request code 1, which onActivityResult treats as a gallery pick.
                        Intent openGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(openGalleryIntent, 1);
                        dialog_upload_location.dismiss();
                    }
                });
                dialog_upload_location.show();
            } else {
                Toast.makeText(ChatRoomActivity.this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
