/*
 * A stateless screen that only inflates fragment_terms_and_condition, built through an
 * argument-free newInstance; the dashboard shows it when changeViewTo receives
 * Constants.FRAGMENT_TNC_CONST.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * Static screen of the terms and conditions.
 */
public class TermsAndConditionFragment extends BaseFragment {

    public static TermsAndConditionFragment newInstance() {
        return new TermsAndConditionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_terms_and_condition, container, false);
    }

}
