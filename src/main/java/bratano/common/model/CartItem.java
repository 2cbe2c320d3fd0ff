package bratano.common.model;

/**
 * A product in the shopping cart and how many of it.
 */
public class CartItem {

    public Product product;
    public int quantity;

    public CartItem(Product product, int quantity) {
        this.product = product;
        this.quantity = quantity;
    }
}
