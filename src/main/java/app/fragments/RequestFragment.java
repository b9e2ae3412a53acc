package app.fragments;

import androidx.fragment.app.Fragment;

/**
 * A screen fragment whose request failures CallbackDispatcher3 reports (server error message).
 */
public class RequestFragment extends Fragment {
}
