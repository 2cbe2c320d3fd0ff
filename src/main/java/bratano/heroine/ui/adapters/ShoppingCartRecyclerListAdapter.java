/*
 * Shows the shared shopping cart as a RecyclerView list made of one header row, one row for each
 * cart item, and one footer row of totals. getItemViewType maps position 0 to the header, position
 * size+1 to the footer, and every position in between to an item. onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder fills the header from the stored user details, each
 * item row from the cart entry and the footer from the cart's totals. Item counts and totals are
 * read from the cart on every call, so a refresh reflects its current contents.
 */
package bratano.heroine.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import bratano.common.cart.ShoppingCart;
import bratano.common.model.CartItem;
import bratano.common.model.UserModel;
import bratano.common.util.SharedPreferencesManager;
import bratano.common.util.Util;
import bratano.heroine.HeroineApplication;
import bratano.heroine.R;

public class ShoppingCartRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the reference from the application field as it was when the adapter was built;
     * assigning a new cart to that field later is not seen here.
     */
    private ShoppingCart cart;
    private Context mContext;
    /**
     * The three view-type values only need to differ; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;

    public ShoppingCartRecyclerListAdapter(Context c) {
        mContext = c;
        cart = HeroineApplication.mShoppingCart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_cart_header, viewGroup, false);
            vh = new HeaderViewHolder(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_cart_footer, viewGroup, false);
            vh = new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.snippet_cart_item, viewGroup, false);
            vh = new ItemViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Assuming we have items, buy 2 views in header and footer
        if (viewHolder instanceof ItemViewHolder) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            // The divider is shown only on the first item row (position 1). Both branches are set
            // because holders are recycled, and a reused holder would otherwise keep its old
            // visibility.
            if (position != 1)
                itemViewHolder.falseView.setVisibility(View.INVISIBLE);
            else
                itemViewHolder.falseView.setVisibility(View.VISIBLE);

            // The header takes position 0, so cart indexes are shifted by one: position 1 reads
            // item 0 and position 3 reads item 2.
            CartItem item = cart.getCartItems().get(position - 1);

            itemViewHolder.name.setText(item.product.name);

            itemViewHolder.specialPrice.setText("Rs " + item.product.finalPrice);

            itemViewHolder.quantity.setText("Qty: " + item.quantity);

            // Loads only the product's first image, showing the launcher icon while it loads and
            // if it fails.
            Picasso.with(mContext).load(item.product.images.get(0)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(itemViewHolder.image);

        } else if (viewHolder instanceof HeaderViewHolder) {

            UserModel userModel = SharedPreferencesManager.getInstance(mContext).getUserDetails();

            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            headerViewHolder.username.setText("Order from: " + userModel.getFullName());

        } else {

            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;

            footerViewHolder.subtotal.setText(Util.getCurrencyString(cart.getSubTotal()));

            footerViewHolder.discount.setText(Util.getCurrencyString(cart.getDiscount()));

            footerViewHolder.shipping.setText(Util.getCurrencyString(cart.getShippingCost()));

            footerViewHolder.total.setText(Util.getCurrencyString(cart.getTotal()));
        }

    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty cart still yields 2 rows: the
        // header at 0 and the footer at 1.
        return (cart.getCartItems().size() + 2);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 0 is the header, positions 1 to 3 are items and position 4 (3 +
        // 1) is the footer.
        if (position == 0)
            return TYPE_HEADER;
        else return cart.getCartItems().size() + 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Caches the four totals text views so binding does not repeat the findViewById lookups.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView subtotal;
        public TextView discount;
        public TextView shipping;
        public TextView total;
        public View parent;

        public FooterViewHolder(View v) {
            super(v);
            parent = v;
            subtotal =  (TextView) v.findViewById(R.id.txtCartFooterSubTotalVal);
            discount = (TextView) v.findViewById(R.id.txtCartFooterDiscountVal);
            shipping  = (TextView) v.findViewById(R.id.txtCartFooterShippingVal);
            total = (TextView) v.findViewById(R.id.txtCartFooterTotalVal);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public View parent;

        public HeaderViewHolder(View v) {
            super(v);
            parent = v;
            username = (TextView) v.findViewById(R.id.txtCartHeader);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView price;
        public TextView specialPrice;
        public TextView discount;
        public TextView quantity;
        public ImageView image;
        public View parent;
        public View falseView;

        /**
         * Only name, special price, image, divider and quantity are looked up here;
         * onBindViewHolder uses just these.
         */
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

}
