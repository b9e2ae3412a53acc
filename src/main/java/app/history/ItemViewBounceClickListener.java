package app.history;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import app.inbox.DeliveryRequest;

/**
 * Bounces the message icon of a SenderRowViewHolder row, then opens the order. The holder supplies
 * only the context for loading the animation.
 */
public final class ItemViewBounceClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final SenderRowViewHolder viewHolder;
    public final HistoryRequestAdapter owner;
    public final DeliveryRequest order;

    public ItemViewBounceClickListener(RecyclerView.ViewHolder holder, SenderRowViewHolder viewHolder, HistoryRequestAdapter owner, DeliveryRequest order) {
        this.holder = holder;
        this.viewHolder = viewHolder;
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Animation animBounce = AnimationUtils.loadAnimation(this.holder.itemView.getContext(), R.anim.bounce);
        View view = this.viewHolder.messageImage;
        assert view != null;
        // startAnimation does not block, so onChatClicked runs right away while the bounce is still
        // playing.
        view.startAnimation(animBounce);
        this.owner.listener.onChatClicked(this.order);
    }
}
