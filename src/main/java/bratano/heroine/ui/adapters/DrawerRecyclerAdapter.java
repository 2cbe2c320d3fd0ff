/*
 * Fills a navigation drawer list from DrawerModel rows, showing each row's title and icon and
 * turning a tap into a screen constant for IDrawerItemClickListener. onCreateViewHolder inflates
 * one row layout, ViewHolder looks up its three views once, and onBindViewHolder fills them and
 * attaches the click handler. The firstLayout field is kept across binds, so the listener gets
 * onDrawFirstItemSelected only for the first row this adapter binds.
 */
package bratano.heroine.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bratano.common.model.DrawerModel;
import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.listeners.IDrawerItemClickListener;

import java.util.ArrayList;

public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.ViewHolder> {
    private ArrayList<DrawerModel> drawerModelArrayList;
    private IDrawerItemClickListener drawerItemClickListener;
    /**
     * Stays -1 until the first bind, then holds the position of that first bound row; since
     * nothing sets it back to -1, the first-item callback fires once per adapter instance.
     */
    private int firstLayout = -1;

    public DrawerRecyclerAdapter(ArrayList<DrawerModel> drawerModelArrayList,
                                 IDrawerItemClickListener drawerItemClickListener) {
        this.drawerModelArrayList = drawerModelArrayList;
        this.drawerItemClickListener = drawerItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.snippet_navigation_drawer_row, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        DrawerModel model = drawerModelArrayList.get(position);
        viewHolder.title.setText(model.mTitle);
        viewHolder.icon.setImageResource(model.mIconResId);
        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int screenConst = 0;
                // Positions 0 to 3 map to home, profile, support and logout; any other position
                // leaves screenConst at 0, so the row order in drawerModelArrayList has to match
                // this mapping.
                switch (position) {
                    case 0:
                        screenConst = Constants.FRAGMENT_HOME_CONST;
                        break;
                    case 1:
                        screenConst = Constants.FRAGMENT_MY_PROFILE_CONST;
                        break;
                    case 2:
                        screenConst = Constants.FRAGMENT_CONTACT_SUPPORT_CONST;
                        break;
                    case 3:
                        screenConst = Constants.LOGOUT_CONST;
                        break;
                }
                drawerItemClickListener.onDrawerItemClicked(screenConst, viewHolder.parent);
            }
        });

        if (firstLayout == -1) {
            drawerItemClickListener.onDrawFirstItemSelected(viewHolder.parent);
            firstLayout = position;
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return drawerModelArrayList != null ? drawerModelArrayList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parent;
        public TextView title;
        public ImageView icon;

        public ViewHolder(View v) {
            super(v);
            parent = (LinearLayout) v.findViewById(R.id.lytParent);
            title = (TextView) v.findViewById(R.id.rowTitle);
            icon = (ImageView) v.findViewById(R.id.imageIcon);
        }
    }
}
