/*
 * Shows the stored user's name and email above a RecyclerView of profile entries, and opens
 * SettingsActivity for a tapped entry. The user details are read from SharedPreferencesManager
 * each time the view is created. ProfileRecyclerAdapter is given this fragment as its click
 * listener and reports taps through onItemClicked with a screen constant.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import bratano.common.model.UserModel;
import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.R;
import bratano.heroine.listeners.IRecyclerViewItemClickListener;
import bratano.heroine.ui.activity.SettingsActivity;
import bratano.heroine.ui.adapters.ProfileRecyclerAdapter;
import bratano.heroine.ui.view.CustomRecyclerView;

public class MyProfileFragment extends BaseFragment implements IRecyclerViewItemClickListener {

    public static MyProfileFragment newInstance() {
        return new MyProfileFragment();
    }

    private CustomRecyclerView mCustomRecyclerView;
    private TextView mTxtName;
    private TextView mTxtEmail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        mCustomRecyclerView = (CustomRecyclerView) view.findViewById(R.id.recyclerView);
        mCustomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCustomRecyclerView.setEmptyView(view.findViewById(android.R.id.empty));
        // setHasFixedSize(true) tells the RecyclerView that changes to its items never change its
        // own size, so it can skip measuring itself again.
        mCustomRecyclerView.setHasFixedSize(true);
        mCustomRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0)
                .sizeResId(R.dimen.recyclerview_default_padding)
                .build());
        // This fragment is passed as the click listener, so taps on profile entries arrive in
        // onItemClicked.
        mCustomRecyclerView.setAdapter(new ProfileRecyclerAdapter(getActivity(), this));
        // getUserDetails must return a model here, since its getters are called on it with no null
        // check.
        UserModel userModel = SharedPreferencesManager.getInstance(getActivity()).getUserDetails();
        mTxtEmail = (TextView) view.findViewById(R.id.txtEmail);
        mTxtName = (TextView) view.findViewById(R.id.txtName);
        mTxtEmail.setText(userModel.getEmail());
        mTxtName.setText(userModel.getFullName());
        return view;
    }

    @Override
    public void onItemClicked(int screenConstant,View viewClicked) {
        // A screen constant of 0 opens nothing. Any other value is passed to SettingsActivity
        // under the extra key FRAGMENT_INDEX.
        if (screenConstant != 0) {
            Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
            settingsIntent.putExtra(Constants.FRAGMENT_INDEX,screenConstant);
            startActivity(settingsIntent);
            // Replaces the default activity transition with slide_up and slide_out_up; it has to
            // follow startActivity to take effect.
            getActivity().overridePendingTransition(R.anim.slide_up,R.anim.slide_out_up);
        }
    }


}
