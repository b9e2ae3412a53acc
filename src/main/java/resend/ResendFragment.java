package resend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utils.PrefUtil;
import wallet.WalletItem;

/**
 * The wallet tab of the home screen: the user asks for a payout of an amount (edt_amount) and
 * sees the wallet history (recycler_wallet, or layout_no_data when it is empty).
 */
public class ResendFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    public List<WalletItem> walletItems = new ArrayList<>();
    public PrefUtil prefHelper;
    private ResendListener listener;

    /** The home screen, told which section the menu button opens. */
    public interface ResendListener {
        void onSectionSelected(String section);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResendListener) {
            listener = (ResendListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prefHelper = PrefUtil.getInstance();
        return inflater.inflate(R.layout.fragment_resend, container, false);
    }

    /** Drops empty entries of the history before it is shown. */
    public void prepareWalletList() {
        Iterator<WalletItem> it = walletItems.iterator();
        while (it.hasNext()) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
