/*
 * Lists the stored addresses in a RecyclerView and offers a card that opens AddNewAddressFragment.
 * The list is read once from Util.getAddressList when the view is created.
 * onNewAddressSuccessfullyAdded refreshes it by showing a fresh instance of this fragment, which
 * reads the list again. Navigation in both directions goes through mNavigationListener from
 * BaseFragment.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.ui.adapters.MyAddressesRecyclerListAdapter;
import bratano.heroine.ui.view.CustomRecyclerView;

import java.util.ArrayList;

public class MyAddressesFragment extends BaseFragment implements AddNewAddressFragment.INewAddressAddedListener {


    public static MyAddressesFragment newInstance() {
        return new MyAddressesFragment();
    }

    private CustomRecyclerView recyclerView;
    private CardView mAddNewAddressCardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_addresses, container, false);
        recyclerView = (CustomRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setEmptyView(view.findViewById(R.id.txtEmptyNotification));
        // Color 0 is fully transparent in ARGB, so the divider only adds a gap of
        // recyclerview_default_padding between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(0)
                .sizeResId(R.dimen.recyclerview_default_padding)
                .build());
        ((TextView)view.findViewById(R.id.txtProfileText)).setText("Add a New Address");
        // Opens the add form with the same slide animations used when the list is reloaded.
        view.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNavigationListener.showFragment(AddNewAddressFragment.newInstance(), R.anim.in_from_right,R.anim.out_from_left,0,0,true );
            }
        });
        // The stored address list is copied into a new ArrayList before it is handed to the
        // adapter.
        MyAddressesRecyclerListAdapter adapter = new MyAddressesRecyclerListAdapter(getActivity(), new ArrayList<>(Util.getAddressList(getActivity())));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Replaces this screen with a new instance instead of updating the adapter, so onCreateView
     * reads the address list again.
     */
    @Override
    public void onNewAddressSuccessfullyAdded() {
        // reload the address list
        mNavigationListener.showFragment(MyAddressesFragment.newInstance(), R.anim.in_from_right,R.anim.out_from_left,0,0,false );
    }
}
