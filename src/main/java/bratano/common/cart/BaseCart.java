package bratano.common.cart;

import bratano.common.cart.adapter.CartItemOperationAdapter;

/**
 * A cart whose item list reports its additions and removals to the cart itself, so a subclass
 * keeps the amounts in step by overriding onItemAdded and onItemRemoved.
 */
public class BaseCart<T> extends CartItemOperationAdapter<T> {

	protected double subTotal, discount, shippingCost, total;

	private final CartItems<T> cartItems = new CartItems<T>(this, this);

	public void addItem(T item) {
		cartItems.add(item);
	}

	public CartItems<T> getCartItems() {
		return cartItems;
	}

	public double getSubTotal() {
		return subTotal;
	}

	public double getDiscount() {
		return discount;
	}

	public double getShippingCost() {
		return shippingCost;
	}

	public double getTotal() {
		return total;
	}
}
