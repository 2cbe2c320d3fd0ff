/*
 * Shows AddressModel entries as rows with the person's name, a multi-line postal address and a
 * default label. onCreateViewHolder inflates the address row and wraps it in ItemViewHolder, which
 * looks up the row's views once; onBindViewHolder then fills them from the address at the same
 * position in mAddressList, which is held as passed in.
 */
package bratano.heroine.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bratano.common.model.AddressModel;
import bratano.heroine.R;

import java.util.List;

public class MyAddressesRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressModel> mAddressList;
    private Context mContext;

    public MyAddressesRecyclerListAdapter(Context context, List<AddressModel> addressList) {
        mContext = context;
        mAddressList = addressList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.snippet_my_addresses, viewGroup, false);
        return new ItemViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressModel addressModel = mAddressList.get(position);
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // First and last name are joined with one space; string concatenation writes a null part
        // as the text null.
        holder.name.setText(addressModel.getmFName() + " " + addressModel.getmLName());
        // The address is broken into four lines: street, city, state and zip joined by " - ", then
        // country.
        holder.address.setText(
                addressModel.getmStreetAddress() + ",\n" +
                        addressModel.getmCity() + ",\n" +
                        addressModel.getmState() + " - " +
                        addressModel.getmZipCode() + ",\n" +
                        addressModel.getmCountry());
        // The label is set in both branches because a recycled row may still show the previous
        // address's text.
        if (addressModel.isDefault()) {
            holder.setAsDefault.setText("Default");
        } else {
            holder.setAsDefault.setText("Set as Default");
        }
        holder.setAsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mAddressList == null ? 0 : mAddressList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView name;
        public TextView address;
        public TextView setAsDefault;
        public TextView remove;
        public TextView edit;

        public ItemViewHolder(View v) {
            super(v);
            parent = v;
            name = (TextView) v.findViewById(R.id.txtName);
            address = (TextView) v.findViewById(R.id.txtAddress);
            setAsDefault = (TextView) v.findViewById(R.id.txtDefault);
            remove = (TextView) v.findViewById(R.id.txtRemove);
            edit = (TextView) v.findViewById(R.id.txtEdit);
        }
    }
}
