/*
 * Binds the history entries to rows built from row_wallet_item, one entry per position. The list
 * is kept as given, not copied, so the caller must notify the adapter after changing it. Credits
 * and debits differ only through isCredit, which picks both the sign and the colour.
 */
package wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.paybag.R;

import java.util.List;

import utils.AppUtils;

/**
 * Rows of the wallet history: what each entry was for, its date and its amount in the user's
 * currency, money in and money out told apart by sign and colour.
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {

    private final List<? extends WalletItem> items;
    private final String currency;

    public WalletAdapter(List<? extends WalletItem> items, String currency) {
        this.items = items;
        // A null currency becomes empty, giving "+  50.00" with two spaces instead of failing.
        this.currency = currency == null ? "" : currency;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_wallet_item, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        WalletItem item = items.get(position);
        holder.description.setText(item.getDescription());
        // Unreadable dates are shown as the server sent them.
        holder.date.setText(AppUtils.formatDate(item.getDate()));
        String sign = item.isCredit() ? "+ " : "- ";
        // The amount is shown as the server's text, not reformatted: a credit of "50.00" in USD
        // reads "+ USD 50.00", and anything not a credit gets "- ".
        holder.amount.setText(sign + currency + " " + item.getAmount());
        holder.amount.setTextColor(holder.amount.getResources().getColor(
                item.isCredit() ? R.color.wallet_credit_shared : R.color.wallet_debit_shared, null));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    public static class WalletViewHolder extends RecyclerView.ViewHolder {
        public final TextView description;
        public final TextView date;
        public final TextView amount;

        public WalletViewHolder(View itemView) {
            super(itemView);
            // Looked up once per row view, not on every bind.
            description = itemView.findViewById(R.id.txt_wallet_description);
            date = itemView.findViewById(R.id.txt_wallet_date);
            amount = itemView.findViewById(R.id.txt_wallet_amount);
        }
    }
}
