/*
 * Shows products in grid cells with the regular price, the discount and final price when the
 * product is discounted, and the first product image, and reports taps to IProductClickListener.
 * onCreateViewHolder inflates the grid cell and ViewHolder caches its views; onBindViewHolder
 * fills them from productArrayList at the bound position. The list is held by reference, so
 * changes made to it elsewhere appear on the next bind.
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

public class ProductRecyclerGridAdapter extends RecyclerView.Adapter<ProductRecyclerGridAdapter.ViewHolder> {
    private ArrayList<Product> productArrayList;
    private Context mContext;
    private IProductClickListener productClickListener;

    public ProductRecyclerGridAdapter(Context c, ArrayList<Product> productArrayList,
                                      IProductClickListener productClickListener) {
        this.productArrayList = productArrayList;
        this.mContext = c;
        this.productClickListener = productClickListener;

    }

    @Override
    public ProductRecyclerGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.snippet_product_grid, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Product product = productArrayList.get(position);
        // regularPrice is a string and has to parse as a double, or Double.parseDouble throws
        // NumberFormatException during binding.
        viewHolder.price.setText(Util.getCurrencyString(Double.parseDouble(product.regularPrice)));
        // Every branch sets the price's strike-through and the visibility of all three discount
        // views, since a recycled cell may carry the previous product's state.
        if (product.discount > 0) {
            // The discount label and special price are filled only when discount is above zero;
            // otherwise they are hidden and keep their old text.
            viewHolder.discount.setText(
                    Util.getDiscountString(Double.parseDouble(product.regularPrice),
                            product.discount));
            viewHolder.specialPrice.setText(
                    Util.getCurrencyString(Double.parseDouble(product.finalPrice)));
            // Setting the flag with OR and clearing it with AND NOT leaves the price's other paint
            // flags untouched.
            viewHolder.price.setPaintFlags(
                    viewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.discount.setVisibility(View.VISIBLE);
            viewHolder.discountIcon.setVisibility(View.VISIBLE);
            viewHolder.specialPrice.setVisibility(View.VISIBLE);
        } else {
            viewHolder.price.setPaintFlags(
                    viewHolder.price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // INVISIBLE rather than GONE keeps the hidden views' space, so discounted and plain
            // cells keep the same layout.
            viewHolder.discount.setVisibility(View.INVISIBLE);
            viewHolder.discountIcon.setVisibility(View.INVISIBLE);
            viewHolder.specialPrice.setVisibility(View.INVISIBLE);
        }
        // fit() scales the first image to the ImageView's size; each product needs at least one
        // image, and the launcher icon stands in while loading or on error.
        Picasso.with(mContext)
                .load(product.images.get(0))
                .fit()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(viewHolder.image);

        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product is looked up again at tap time using the position captured when the
                // cell was bound.
                productClickListener.onProductClicked(productArrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list has to be non-null, as its size is read directly.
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
