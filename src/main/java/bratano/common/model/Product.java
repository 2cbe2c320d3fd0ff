package bratano.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One product of the product list API. Serializable, so it travels in a Bundle under "data".
 * Prices and the stock count arrive as numeric strings; discount is the amount off the regular
 * price.
 */
public class Product implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("color")
    public String color;

    @SerializedName("description")
    public String description;

    @SerializedName("regular_price")
    public String regularPrice;

    @SerializedName("final_price")
    public String finalPrice;

    @SerializedName("stock_count")
    public String stockCount;

    @SerializedName("discount")
    public double discount;

    @SerializedName("images")
    public List<String> images;

    @SerializedName("fabric")
    private String fabric;

    @SerializedName("occasion")
    private String occasion;

    @SerializedName("ship_to")
    private String shipTo;

    public List<String> getImages() {
        return images;
    }

    public String getFabric() {
        return fabric;
    }

    public String getOccasion() {
        return occasion;
    }

    public String getShipTo() {
        return shipTo;
    }
}
