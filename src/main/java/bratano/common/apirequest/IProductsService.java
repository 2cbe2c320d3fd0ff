/*
 * Declares the form-posted product list request; offset and limit travel as strings, and the reply
 * parses into a list of Product.
 */
package bratano.common.apirequest;

import bratano.common.model.Product;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IProductsService {

	@FormUrlEncoded
	@POST("/mapi/product/productList")	
	public void getProducts(@Field("offset") String offset,@Field("limit") String limit,Callback<List<Product>> callback);
	
}
