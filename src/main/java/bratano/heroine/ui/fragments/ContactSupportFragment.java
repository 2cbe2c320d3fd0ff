/*
 * Fragment that only inflates the contact support layout; it keeps no state and sets up no
 * listeners.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

public class ContactSupportFragment extends BaseFragment {


    public ContactSupportFragment() {
        // Required empty public constructor
    }

    /**
     * Instances are made through this factory, which passes no arguments.
     */
    public static ContactSupportFragment newInstance() {
        return new ContactSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_support, container, false);
    }

}
