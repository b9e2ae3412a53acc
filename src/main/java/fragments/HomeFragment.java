/*
 * Inflates the home layout and wires its three buttons. Two open the parcel-request list through
 * openRequests, differing only in the role string they pass. The third opens the user's created
 * travels with no extras.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.paybag.R;
import com.app.paybag.add_travell.MyCreatedTravelActivity;
import com.app.paybag.find_a_traveller.GetTravellerSendActivity;

/**
 * The home tab: sending or receiving a parcel opens the user's parcel requests in that role, and
 * travelling opens the user's travels, as the matching notifications do.
 */
public final class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.btn_home_send).setOnClickListener(v -> openRequests("Sender"));
        // The extra carries exactly this spelling, "Reaciver", so any code reading user_role has
        // to compare against the same string.
        view.findViewById(R.id.btn_home_receive).setOnClickListener(v -> openRequests("Reaciver"));
        view.findViewById(R.id.btn_home_travel).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), MyCreatedTravelActivity.class)));
        return view;
    }

    private void openRequests(String role) {
        // requireContext runs only inside click handlers, while the fragment is attached; it
        // throws IllegalStateException once detached.
        Intent intent = new Intent(requireContext(), GetTravellerSendActivity.class);
        intent.putExtra("user_role", role);
        // Requests opened from this screen always carry fromWhere "search", whichever role was
        // chosen.
        intent.putExtra("fromWhere", "search");
        startActivity(intent);
    }
}
