/*
 * Shows the user's chat list. onCreate reads the stored user id, builds a progress dialog and
 * calls initViews, which binds the views and then calls loadChats. loadChats queues a chat-list
 * request for that id. Its callback hides the shimmer placeholder and shows either the list in a
 * fresh ChatListAdapter or the empty layout. The empty, error and failure branches each dismiss
 * the progress dialog, as does the filled-list branch. onResume calls loadChats again, so the list
 * is fetched anew whenever the screen returns to the front.
 */
package com.app.paybag.ui;

import chat.ui.ChatListAdapter;

import base.ChatSocketActivity;

import app.network.ApiClient;
import app.network.ApiService;

import app.response.ChatListResponse;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.app.paybag.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import retrofit2.Response;

import io.sentry.Sentry;

import java.util.List;
import retrofit2.Callback;
import retrofit2.Call;

public class ChatListActivity extends ChatSocketActivity implements View.OnClickListener {

    public TextView headerTitle;
    /**
     * Set only in onCreate and read on each loadChats call as the id sent to getChatList.
     */
    public String userId;
    public ShimmerFrameLayout shimmerView;
    public RecyclerView recyclerView;
    public ChatListAdapter adapter;
    public LinearLayout emptyLayout;
    /**
     * One dialog, created in onCreate and reused by every loadChats call.
     */
    public ProgressDialog progressDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(ChatListActivity.this, R.color.app_pink));
        setContentView(R.layout.activity_chat_list);

        // An exception in this block, such as a missing view in initViews, goes to Sentry instead
        // of crashing, and the fields after the failing step stay null.
        try{
            // When the ID key is absent, userId holds the fallback text "No name defined", and
            // loadChats sends that text as the id.
            userId = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("ID", "No name defined");
            Log.d("ChatListActivity", "userId : "+userId);
            // Must exist before initViews, because initViews ends by calling loadChats, which
            // shows this dialog.
            progressDialog = new ProgressDialog(this);
            initViews();
        }catch (Exception e){
            Sentry.captureMessage("Something went wrong on CommonMethod.logout");
            Sentry.captureException(e);
        }
    }

    public final void loadChats() {
        progressDialog.setMessage("Chat loading please wait...");
        // Style 0 is ProgressDialog's spinner style.
        progressDialog.setProgressStyle(0);
        progressDialog.setIndeterminate(false);
        progressDialog.show();
        // The request runs asynchronously through enqueue, so loadChats returns before any view
        // changes, and the views must already be bound when the callback arrives.
        Call<ChatListResponse> call = ((ApiService) ApiClient.createSocketService()).getChatList(userId);
        Log.e("ChatListActivity", "registerRequest: " + call.toString());
        call.enqueue(new Callback<ChatListResponse>() {
            @SuppressLint({"LongLogTag", "NotifyDataSetChanged"})
            @Override
            public final void onResponse(Call<ChatListResponse> call, Response<ChatListResponse> response) {
                Log.e("ChatListActivity", "onResponse: " + response);
                try {
                    if (response.isSuccessful()) {
                        Log.e("ChatListActivity", "onResponse: "+response);
                        Log.e("ChatListActivity", "onResponse getMessage: " + response.body().getMessage());
                        Log.e("ChatListActivity", "onResponse getData: " + response.body().getData());
                        // Only the message "success" fills the list. Any other message looks the
                        // same as an empty chat list.
                        if ("success".equals(response.body().getMessage())) {
                            Log.e("ChatListActivity", "onResponse: " + response);
                            if (response.body() != null) {
                                List<ChatListResponse.ChatMessage> chatList = response.body().getData();
                                // An empty data list gets the same screen as a failed request. The
                                // shimmer is stopped before it is hidden, so its animation does
                                // not keep running out of sight.
                                if (chatList.isEmpty()){
                                    shimmerView.stopShimmer();
                                    shimmerView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    progressDialog.dismiss();
                                }else {
                                    shimmerView.stopShimmer();
                                    shimmerView.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);

                                    // Each filled response builds a new adapter and replaces the
                                    // previous one. items is also set directly before
                                    // notifyDataSetChanged.
                                    adapter = new ChatListAdapter(chatList,ChatListActivity.this);
                                    recyclerView.setAdapter(adapter);
                                    adapter.items = chatList;
                                    adapter.notifyDataSetChanged();
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            shimmerView.stopShimmer();
                            shimmerView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            progressDialog.dismiss();
                        }
                    } else {
                        // When response.isSuccessful() is false, the screen looks the same as for an empty
                        // chat list.
                        shimmerView.stopShimmer();
                        shimmerView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    Log.e("ChatListActivity", "catch: ",ex );
                }
            }
            @Override
            public final void onFailure(Call<ChatListResponse> call, Throwable throwable) {
                // Retrofit reports network errors and response-processing errors here, and both
                // give the empty screen, with the throwable logged.
                shimmerView.stopShimmer();
                shimmerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
                Log.e("ChatListActivity", "onFailure: ", throwable);
                Log.d("error", String.valueOf(throwable.getMessage()));
            }
        });
    }
    /**
     * The header, shimmer, list and empty layout are bound before loadChats runs at the end, since
     * the load callback touches all of them. The default LinearLayoutManager lays the chats out
     * vertically.
     */
    public final void initViews(){
        ImageView imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setOnClickListener(this);
        headerTitle = (TextView) findViewById(R.id.txt_menu);
        shimmerView = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) findViewById(R.id.rl_empty);
        headerTitle.setText("Chat");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadChats();
    }

    @Override
    public final void onPause() {
        // Stops the placeholder animation while the screen is not in front.
        shimmerView.stopShimmer();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request is queued before the shimmer is stopped, so the placeholder keeps its
        // visibility but does not animate while the response is pending.
        loadChats();
        shimmerView.stopShimmer();
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
        }
    }
}
