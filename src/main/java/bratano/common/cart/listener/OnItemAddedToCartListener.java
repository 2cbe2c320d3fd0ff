/*
 * Callback contract receiving each item of type T added to a cart.
 */
package bratano.common.cart.listener;

public interface OnItemAddedToCartListener<T> {
	public void onItemAdded(T item);
}
