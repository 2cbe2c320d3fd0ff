/*
 * Builds the left drawer's four rows and forwards a row tap to the host activity's changeViewTo
 * with the screen constant the adapter supplies. The host must implement IChangeScreenListener as
 * well as NavigationListener, since a tap casts getActivity() to it. setUp links the drawer to the
 * toolbar through an ActionBarDrawerToggle, which getDrawerToggle hands back to the host. Until
 * setUp has run, getDrawerToggle returns null.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bratano.common.model.DrawerModel;
import bratano.heroine.R;
import bratano.heroine.listeners.IChangeScreenListener;
import bratano.heroine.listeners.IDrawerItemClickListener;
import bratano.heroine.ui.adapters.DrawerRecyclerAdapter;

import java.util.ArrayList;

/**
 * The dashboard's left drawer. Its rows are in the order DrawerRecyclerAdapter maps positions to
 * screens, and a tap asks the host to change to that screen.
 */
public class DrawerFragment extends BaseFragment implements IDrawerItemClickListener {

    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // directly; the dashboard test reads rows from this view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_drawer,
                container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Changing the order of these rows without changing the adapter's position mapping would
        // open the wrong screens; the test checks this exact order, Home at 0 through Logout at 3.
        ArrayList<DrawerModel> drawerModels = new ArrayList<>();
        drawerModels.add(new DrawerModel("Home", R.drawable.ic_drawer_home));
        drawerModels.add(new DrawerModel("My Profile", R.drawable.ic_drawer_profile));
        drawerModels.add(new DrawerModel("Contact Support", R.drawable.ic_drawer_support));
        drawerModels.add(new DrawerModel("Logout", R.drawable.ic_drawer_logout));
        recyclerView.setAdapter(new DrawerRecyclerAdapter(drawerModels, this));
        return recyclerView;
    }

    /**
     * Ties the drawer to the toolbar's navigation button.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The two strings are what accessibility services announce when the drawer opens and
        // closes.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        // As a drawer listener the toggle animates its icon while the drawer slides; syncState
        // then sets the icon to match the drawer's current open or closed state.
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    @Override
    public void onDrawFirstItemSelected(LinearLayout llRootView) {
        // Only sets the row's selected state; how it looks depends on the row's background.
        llRootView.setSelected(true);
    }

    /**
     * The screen constant comes straight from the adapter and is passed on unchanged; this method
     * does not close the drawer itself.
     */
    @Override
    public void onDrawerItemClicked(int screenConstant, LinearLayout llRootView) {
        ((IChangeScreenListener) getActivity()).changeViewTo(screenConstant);
    }
}
