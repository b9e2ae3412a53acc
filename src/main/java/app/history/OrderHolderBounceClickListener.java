/*
 * On a click, loads the bounce animation with the row's context, plays it on the icon a traveller
 * row shows before acceptance, and then passes the order to the adapter listener's onChatClicked.
 * The holder and viewHolder are separate fields, and only the holder's itemView context is read.
 */
package app.history;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import app.inbox.DeliveryRequest;

/**
 * Like OrderBounceClickListener, but it animates messageUserBeforeAcceptImage instead.
 */
public final class OrderHolderBounceClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final TravellerRowViewHolder viewHolder;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public OrderHolderBounceClickListener(RecyclerView.ViewHolder holder, TravellerRowViewHolder viewHolder, HistoryRequestAdapter owner, DeliveryRequest order) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // A new Animation is loaded on every click, so each tap gets its own instance.
        Animation animBounce = AnimationUtils.loadAnimation(this.holder.itemView.getContext(), R.anim.bounce);
        View view = this.viewHolder.messageUserBeforeAcceptImage;
        assert view != null;
        // startAnimation returns at once, so the chat callback fires while the icon is still
        // bouncing.
        view.startAnimation(animBounce);
        this.owner.listener.onChatClicked(this.order);
    }
}
