/*
 * Implements both cart listener interfaces with empty bodies, so a subclass can override only the
 * add or remove callback it needs.
 */
package bratano.common.cart.adapter;

import bratano.common.cart.listener.OnItemAddedToCartListener;
import bratano.common.cart.listener.OnItemRemovedFromCartListener;

public class CartItemOperationAdapter<T>
		implements OnItemAddedToCartListener<T>, OnItemRemovedFromCartListener<T> {

	@Override
	public void onItemAdded(T item) {

	}

	@Override
	public void onItemRemoved(T item) {

	}

}
