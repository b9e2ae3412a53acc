package ha;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Thin class standing in for androidx.navigation's NavHostFragment.findNavController under its
 * shortened name ha.u0_2: j(fragment) finds the fragment's NavController, whose j(id) =
 * navigate(id).
 */
public final class u0_2 {
    private final NavController controller;

    private u0_2(NavController controller) {
        this.controller = controller;
    }

    public static u0_2 j(Fragment fragment) {
        return new u0_2(NavHostFragment.findNavController(fragment));
    }

    public void j(int actionId) {
        controller.navigate(actionId);
    }
}
