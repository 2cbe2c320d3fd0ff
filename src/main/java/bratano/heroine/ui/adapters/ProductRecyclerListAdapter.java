/*
 * Shows products as list rows with the name, regular price, the discount and final price when
 * discounted, and the first product image, passing taps to IProductClickListener.
 * onCreateViewHolder inflates the list row and ViewHolder looks up its views once;
 * onBindViewHolder fills them from productArrayList at the bound position and attaches the click
 * handler. The list is held by reference, so changes made to it elsewhere appear on the next bind.
 */
package bratano.heroine.ui.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import bratano.common.model.Product;
import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.listeners.IProductClickListener;

import java.util.ArrayList;

public class ProductRecyclerListAdapter extends RecyclerView.Adapter<ProductRecyclerListAdapter.ViewHolder> {
    private ArrayList<Product> productArrayList;
    private Context mContext;
    private IProductClickListener productClickListener;

    public ProductRecyclerListAdapter(Context c, ArrayList<Product> productArrayList,
                                      IProductClickListener productClickListener) {
        this.productArrayList = productArrayList;
        this.mContext = c;
        this.productClickListener = productClickListener;
    }

    @Override
    public ProductRecyclerListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.snippet_product_list, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Product product = productArrayList.get(position);
        viewHolder.name.setText(product.name);
        // regularPrice is stored as a string and has to parse as a double, or Double.parseDouble
        // throws NumberFormatException while the row is bound.
        viewHolder.price.setText(Util.getCurrencyString(Double.parseDouble(product.regularPrice)));
        // Both branches set the price's strike-through and all three discount views because
        // recycled rows keep the previous product's state.
        if (product.discount > 0) {
            // Discount text and special price are written only for discounted products; for others
            // the views are hidden but keep whatever text they had.
            viewHolder.discount.setText(
                    Util.getDiscountString(Double.parseDouble(product.regularPrice),
                            product.discount));
            viewHolder.specialPrice.setText(
                    Util.getCurrencyString(Double.parseDouble(product.finalPrice)));
            // OR adds the strike-through and AND NOT removes it without touching the other paint
            // flags on the price.
            viewHolder.price.setPaintFlags(
                    viewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.discount.setVisibility(View.VISIBLE);
            viewHolder.discountIcon.setVisibility(View.VISIBLE);
            viewHolder.specialPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.price.setPaintFlags(
                    viewHolder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // INVISIBLE keeps the space of the hidden views, so rows with and without a discount
            // have the same height and alignment.
            viewHolder.discount.setVisibility(View.INVISIBLE);
            viewHolder.discountIcon.setVisibility(View.INVISIBLE);
            viewHolder.specialPrice.setVisibility(View.INVISIBLE);
        }
        // fit() resizes the first image to the ImageView; a product needs at least one image, and
        // the launcher icon shows while loading and if loading fails.
        Picasso.with(mContext)
                .load(product.images.get(0))
                .fit()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(viewHolder.image);

        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped product is read from the list by the position captured at bind time.
                productClickListener.onProductClicked(productArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list has to be non-null here, since its size is read without a check.
        return productArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView name;
        public TextView price;
        public TextView specialPrice;
        public TextView discount;
        public ImageView image;
        public ImageView discountIcon;

        public ViewHolder(View v) {
            super(v);
            parent = v;
            name = (TextView) v.findViewById(R.id.txtProductName);
            price = (TextView) v.findViewById(R.id.txtProductPrice);
            specialPrice = (TextView) v.findViewById(R.id.txtProductSpeicalPrice);
            discount = (TextView) v.findViewById(R.id.txtProductDiscount);
            image = (ImageView) v.findViewById(R.id.imgProductImage);
            discountIcon = (ImageView) v.findViewById(R.id.imgDiscountIcon);
        }
    }
}
