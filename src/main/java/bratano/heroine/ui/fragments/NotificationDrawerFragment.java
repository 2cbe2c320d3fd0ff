package bratano.heroine.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * The right-hand drawer of the dashboard, which the notifications menu item opens.
 */
public class NotificationDrawerFragment extends BaseFragment {

    /**
     * Implemented by the host activity, told of a tapped notification.
     */
    public interface OnNotificationDrawerInteractionListener {
        void onNotificationClicked(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_drawer, container, false);
    }

}
