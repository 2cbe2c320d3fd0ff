package bratano.heroine.listeners;

import bratano.common.model.Product;

/**
 * Implemented by screens that open a product when its row is tapped.
 */
public interface IProductClickListener {

	/**
	 * Interface to notify click action made for each product item
	 *
	 * @param product
	 */
	void onProductClicked(Product product);
}
