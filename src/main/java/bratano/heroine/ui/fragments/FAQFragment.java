/*
 * A stateless screen that only inflates fragment_faq, built through an argument-free newInstance;
 * the dashboard shows it when changeViewTo receives Constants.FRAGMENT_FAQ_CONST.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * Static screen of frequently asked questions.
 */
public class FAQFragment extends BaseFragment {

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

}
