/*
 * Lays out an order summary as one scrolling list: a header naming the ordering user, a shipping
 * address row, one row per cart item, and a footer with the cart's money totals. The cart is taken
 * from HeroineApplication.mShoppingCart in the constructor, and getItemCount, getItemViewType and
 * onBindViewHolder all index into it, so a change in its item count needs the list refreshed
 * before the positions line up again. getItemViewType picks a row type from the position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder tells the
 * holders apart by class to fill them.
 */
package bratano.heroine.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import bratano.common.cart.ShoppingCart;
import bratano.common.model.AddressModel;
import bratano.common.model.CartItem;
import bratano.common.model.UserModel;
import bratano.common.util.SharedPreferencesManager;
import bratano.common.util.Util;
import bratano.heroine.HeroineApplication;
import bratano.heroine.R;

import java.util.List;

public class OrderRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AddressModel> mAddressList;
    private Context mContext;
    /**
     * Shared cart taken from the application at construction; the items, subtotal, discount,
     * shipping and total all come from it.
     */
    private ShoppingCart cart;
    /**
     * Row types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ADDRESS = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    public OrderRecyclerListAdapter(Context context, List<AddressModel> addressList) {
        mContext = context;
        mAddressList = addressList;
        cart = HeroineApplication.mShoppingCart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        // Any view type other than header, address or footer falls through to the cart item
        // layout.
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.snippet_cart_header, viewGroup, false);
            vh = new HeaderViewHolder(v);
        } else if (viewType == TYPE_ADDRESS) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.snippet_my_addresses, viewGroup, false);
            vh = new AddressViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.snippet_cart_footer, viewGroup, false);
            vh = new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.snippet_cart_item, viewGroup, false);
            vh = new ItemViewHolder(v);
        }

        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Position 2 is the first cart item, directly below the address row, and is the only
            // item whose divider view is shown; the other branch hides it again because holders
            // are recycled.
            if (position != 2) {
                itemViewHolder.falseView.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.falseView.setVisibility(View.VISIBLE);
            }
            // Cart items start after the header and address rows
            CartItem item = cart.getCartItems().get(position - 2);
            itemViewHolder.name.setText(item.product.name);
            itemViewHolder.specialPrice.setText(
                    Util.getCurrencyString(Double.parseDouble(item.product.finalPrice)));
            itemViewHolder.quantity.setText("Qty: " + item.quantity);
            // Loads the item's first image, so each product needs at least one image; the launcher
            // icon shows while loading and if loading fails.
            Picasso.with(mContext)
                    .load(item.product.images.get(0))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(itemViewHolder.image);
        } else if (viewHolder instanceof HeaderViewHolder) {
            // The header name comes from the user details stored by SharedPreferencesManager, read
            // again on every bind.
            UserModel userModel = SharedPreferencesManager.getInstance(mContext).getUserDetails();
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.username.setText("Order By: " + userModel.getFullName());
        } else if (viewHolder instanceof AddressViewHolder) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
            // Only the first address in the list is shown, so the list needs at least one entry
            // whenever this row is bound.
            AddressModel addressModel = mAddressList.get(0);
            addressViewHolder.name.setText("Shipping Address");
            addressViewHolder.address.setText(
                    addressModel.getmStreetAddress() + ",\n" +
                            addressModel.getmCity() + ",\n" +
                            addressModel.getmState() + " - " +
                            addressModel.getmZipCode() + ",\n" +
                            addressModel.getmCountry());
            // The divider and bottom layout of the shared address row are hidden so the row shows
            // only the label and the address.
            addressViewHolder.view.setVisibility(View.GONE);
            addressViewHolder.bottomLayout.setVisibility(View.GONE);
        } else {
            // Every holder not matched above is taken to be the footer, so this cast relies on
            // getItemViewType producing only the four types.
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.subtotal.setText(Util.getCurrencyString(cart.getSubTotal()));
            footerViewHolder.discount.setText(Util.getCurrencyString(cart.getDiscount()));
            footerViewHolder.shipping.setText(Util.getCurrencyString(cart.getShippingCost()));
            footerViewHolder.total.setText(Util.getCurrencyString(cart.getTotal()));
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows plus one per cart item: with 2 items the count is 5, giving header at
        // 0, address at 1, items at 2 and 3, and footer at 4.
        return cart.getCartItems().size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (1 == position) {
            return TYPE_ADDRESS;
        }
        // The footer is the last position, item count plus 2; with 2 items that is position 4,
        // while positions 2 and 3 fall through to TYPE_ITEM.
        if ((cart.getCartItems().size() + 2) == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView name;
        public TextView price;
        public TextView specialPrice;
        public TextView discount;
        public ImageView image;
        /**
         * Divider view that onBindViewHolder shows only on the first cart row.
         */
        public View falseView;
        public TextView quantity;

        public ItemViewHolder(View v) {
            super(v);
            parent = v;
            name = (TextView) v.findViewById(R.id.txtProductName);
            specialPrice = (TextView) v.findViewById(R.id.txtProductSpeicalPrice);
            image = (ImageView) v.findViewById(R.id.imgProductImage);
            falseView = v.findViewById(R.id.viewFalseDivider);
            quantity = (TextView) v.findViewById(R.id.txtCartQty);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView username;

        public HeaderViewHolder(View v) {
            super(v);
            parent = v;
            username = (TextView) v.findViewById(R.id.txtCartHeader);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView subtotal;
        public TextView discount;
        public TextView shipping;
        public TextView total;

        public FooterViewHolder(View v) {
            super(v);
            parent = v;
            subtotal = (TextView) v.findViewById(R.id.txtCartFooterSubTotalVal);
            discount = (TextView) v.findViewById(R.id.txtCartFooterDiscountVal);
            shipping = (TextView) v.findViewById(R.id.txtCartFooterShippingVal);
            total = (TextView) v.findViewById(R.id.txtCartFooterTotalVal);
        }
    }

    /**
     * Reuses the my-addresses row layout; view and bottomLayout are looked up so this adapter can
     * hide them.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView name;
        public TextView address;
        public TextView setAsDefault;
        public TextView remove;
        public TextView edit;
        public View view;
        public RelativeLayout bottomLayout;

        public AddressViewHolder(View v) {
            super(v);
            parent = v;
            name = (TextView) v.findViewById(R.id.txtName);
            address = (TextView) v.findViewById(R.id.txtAddress);
            setAsDefault = (TextView) v.findViewById(R.id.txtDefault);
            remove = (TextView) v.findViewById(R.id.txtRemove);
            edit = (TextView) v.findViewById(R.id.txtEdit);
            view = v.findViewById(R.id.view);
            bottomLayout = (RelativeLayout) v.findViewById(R.id.lytBottomLayout);
        }
    }
}
