/*
 * Fragment for the wallet tab, with views inflated from fragment_resend. Once the view exists, the
 * menu button reports to the host, the payout button sends a request, and the history loads at
 * once. Both network calls run on the io scheduler and deliver to the main thread through a pair
 * of consumers, one for success and one for error.
 */
package resend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.callbacks2.ResponseDispatcher;
import app.network.ApiClient;
import app.travel.ui.ActivityCallback;
import app.travel.ui.CallbackDispatcher;
import app.travel.ui.CallbackDispatcher2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import com.app.paybag.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import utils.AppUtils;
import utils.PrefUtil;
import wallet.WalletItem;

/**
 * The wallet tab of the home screen: the user asks for a payout of an amount (edt_amount) and
 * sees the wallet history (recycler_wallet, or layout_no_data when it is empty).
 */
public class WalletFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    /**
     * History entries; the list may hold null entries until prepareWalletList removes them.
     */
    public List<WalletItem> walletItems = new ArrayList<>();
    public PrefUtil prefHelper;
    /**
     * Set only when the host implements WalletListener and cleared on detach, so the menu button
     * does nothing otherwise.
     */
    private WalletListener listener;

    /** The home screen, told which section the menu button opens. */
    public interface WalletListener {
        void onSectionSelected(String section);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WalletListener) {
            listener = (WalletListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, before onViewCreated, because loadWalletHistory runs from there and reads the
        // token through it.
        prefHelper = PrefUtil.getInstance();
        return inflater.inflate(R.layout.fragment_resend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.img_menu_wallet).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSectionSelected("wallet");
            }
        });
        view.findViewById(R.id.btn_payout_request).setOnClickListener(v -> requestPayout());
        loadWalletHistory();
    }

    /** The wallet history: CallbackDispatcher2's default kind fills the list, ActivityCallback's shows the error. */
    public void loadWalletHistory() {
        AppUtils.showLoader(requireActivity());
        // The stored "authToken" is sent with the history request.
        ApiClient.create().getTransactionHistory(prefHelper.getString("authToken"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new CallbackDispatcher2(this, 15), new ActivityCallback(this, 14)));
    }

    /** Asks for a payout of the entered amount; ResponseDispatcher's default kind shows the answer. */
    public void requestPayout() {
        // requireView throws if it is called before the view exists or after the view is
        // destroyed.
        String amount = ((TextView) requireView().findViewById(R.id.edt_amount)).getText().toString();
        // Only an empty field is stopped; the text is sent as typed, so "12.50" goes out as
        // payout_amount "12.50".
        if (amount.isEmpty()) {
            AppUtils.showToast("Please enter amount (USD).");
            return;
        }
        AppUtils.showLoader(requireActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("session_token", prefHelper.getString("authToken"));
        params.put("payout_amount", amount);
        ApiClient.create().requestPayoutAmount(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new ResponseDispatcher(this, 6), new CallbackDispatcher(this, 17)));
    }

    /** Drops empty entries of the history before it is shown. */
    public void prepareWalletList() {
        Iterator<WalletItem> it = walletItems.iterator();
        while (it.hasNext()) {
            // Removal goes through the iterator, because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detach cannot reach the old host.
        listener = null;
    }
}
