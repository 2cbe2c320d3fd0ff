/*
 * A stateless screen that only inflates fragment_about, built through an argument-free
 * newInstance; the dashboard shows it when changeViewTo receives
 * Constants.FRAGMENT_ABOUT_HEROINE_CONST.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * Static screen about the shop.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

}
