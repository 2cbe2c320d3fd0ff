/*
 * Declares the asynchronous signup call that form-posts email, password, first and last name and
 * mobile, and parses the reply into a UserModel.
 */
package bratano.common.apirequest;

import bratano.common.model.UserModel;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IRegisterService {

	@FormUrlEncoded
	@POST("/mapi/customer/customerSignup/")
	void registerUser(
			@Field("email") String email,
	        @Field("password") String password,
	        @Field("firstname") String firstname,
	        @Field("lastname") String lastname, 
	        @Field("mobile") String mobile,
	        Callback<UserModel> cb);
	
}
