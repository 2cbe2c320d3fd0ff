/*
 * Builds the profile menu from the my_profile_data string array, one row per string, and reports
 * taps to IRecyclerViewItemClickListener with a screen constant and the tapped row's layout. The
 * array is read once in the constructor, so getItemCount and onBindViewHolder work on the same
 * fixed set of entries.
 */
package bratano.heroine.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bratano.common.util.Constants;
import bratano.heroine.R;
import bratano.heroine.listeners.IRecyclerViewItemClickListener;

public class ProfileRecyclerAdapter extends RecyclerView.Adapter<ProfileRecyclerAdapter.ViewHolder> {
    private String[] dataArray;
    private IRecyclerViewItemClickListener iRecyclerViewItemClickListener;

    public ProfileRecyclerAdapter(Context mContext,
                                 IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        // The context is used only here to read the resource and is not kept.
        dataArray = mContext.getResources().getStringArray(R.array.my_profile_data);
        this.iRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.snippet_my_profile, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
              // Each row's title is the string at the same index, so rows follow the order of the
              // resource array.
              viewHolder.title.setText(dataArray[position]);
        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int screenConst = 0;
                // Only the first row maps to ADDRESS_FRAGMENT; every other row passes 0 to the
                // listener.
                switch (position) {
                    case 0 :
                        screenConst = Constants.ADDRESS_FRAGMENT;
                        break;
                }
                // The tapped row's parent layout goes to the listener together with the constant.
                iRecyclerViewItemClickListener.onItemClicked(screenConst, viewHolder.parent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout parent;
        public TextView title;
        public ImageView imgDisclosureIndicator;
        public CheckBox checkbox;

        public ViewHolder(View v) {
            super(v);
            parent = (RelativeLayout) v.findViewById(R.id.lytParent);
             title = (TextView) v.findViewById(R.id.txtProfileText);
             imgDisclosureIndicator = (ImageView) v.findViewById(R.id.imgdisclosureIndicator);
             checkbox = (CheckBox) v.findViewById(R.id.checkbox);
        }
    }
}
