/*
 * Gson-mapped products reply: a status string plus the Product list read from the key "produts".
 */
package bratano.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Instantiates object from products API
 *
 */
public class Products {

    @SerializedName("status")
    public String status;

    @SerializedName("produts")
    public ArrayList<Product> products;
}
