/*
 * A stateless screen that only inflates fragment_my_orders, built through an argument-free
 * newInstance; the dashboard shows it when changeViewTo receives
 * Constants.FRAGMENT_MY_ORDERS_CONST.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * The user's orders.
 */
public class MyOrdersFragment extends BaseFragment {

    public static MyOrdersFragment newInstance() {
        return new MyOrdersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_my_orders, container, false);
    }

}
