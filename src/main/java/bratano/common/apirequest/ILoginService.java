/*
 * Declares the asynchronous login call: username and password go as form fields, and the reply is
 * parsed into a UserModel.
 */
package bratano.common.apirequest;

import bratano.common.model.UserModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ILoginService {

	@FormUrlEncoded
	@POST("/mapi/customer/customerLogin/")
	void loginUser(
			@Field("username") String username,
	        @Field("password") String password,
	        Callback<UserModel> cb);
}
