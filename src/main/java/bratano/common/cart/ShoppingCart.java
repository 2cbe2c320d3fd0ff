/*
 * A cart of CartItem that keeps the inherited subTotal and total in step with its contents, adding
 * or subtracting each item's final price as the base cart reports additions and removals.
 */
package bratano.common.cart;

import bratano.common.model.CartItem;

public class ShoppingCart extends BaseCart<CartItem> {

	private final int PRODUCT_ADDED=8000,PRODUCT_REMOVED=8001;
	
	@Override
	public void onItemAdded(CartItem t) {
		
		super.onItemAdded(t);
		
		updateTotalAndSubTotal(t, PRODUCT_ADDED);
		
	}

	@Override
	public void onItemRemoved(CartItem t) {
		super.onItemRemoved(t);
		
		updateTotalAndSubTotal(t, PRODUCT_REMOVED);
	}
	
	/**
	 * Example: subTotal 10.0 plus an added item priced "2.50" gives 12.5, and total becomes 12.5
	 * plus shippingCost. finalPrice must parse as a double or parseDouble throws. Any other mode
	 * only recomputes total.
	 */
	public void updateTotalAndSubTotal(CartItem t,int operationMode)
	{
		switch (operationMode) {
		case PRODUCT_ADDED:
			subTotal+=Double.parseDouble(t.product.finalPrice);			
			break;
			
		case PRODUCT_REMOVED:
			subTotal-=Double.parseDouble(t.product.finalPrice);
			break;
			
		default:
			break;
		}
		
		total=subTotal+shippingCost;
		
	}
	
	

}
