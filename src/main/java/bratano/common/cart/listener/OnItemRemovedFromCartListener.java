/*
 * Callback contract receiving each item of type T removed from a cart.
 */
package bratano.common.cart.listener;

public interface OnItemRemovedFromCartListener<T> {
	public void onItemRemoved(T item);
}
