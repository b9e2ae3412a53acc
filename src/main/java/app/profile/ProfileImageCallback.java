/*
 * Callback holding a ProfileFragment: a(Exception) replaces img_profile_show's picture with
 * ic_dummy_pic, like the anonymous listener in populateProfile, and b does nothing.
 */
package app.profile;

import com.app.paybag.R;

import de.hdodenhof.circleimageview.CircleImageView;

import f8.z;
import je.e_2;

public final class ProfileImageCallback implements e_2 {
    public final ProfileFragment fragment;

    public ProfileImageCallback(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(Exception exc) {
        z.g(exc, "e");
        ((CircleImageView) this.fragment.getRootView().findViewById(R.id.img_profile_show)).setImageResource(R.drawable.ic_dummy_pic);
    }
}
