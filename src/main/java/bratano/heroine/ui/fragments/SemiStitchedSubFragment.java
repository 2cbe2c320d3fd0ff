/*
 * A stateless page that only inflates fragment_semi_stitched and takes no product or measurements,
 * so its argument-free newInstance can build it anywhere a stitching choice needs this page.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bratano.heroine.R;

/**
 * Semi-stitched needs no measurements: this only says so.
 */
public class SemiStitchedSubFragment extends BaseFragment {

    public static SemiStitchedSubFragment newInstance() {
        return new SemiStitchedSubFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_semi_stitched, container, false);
    }

}
