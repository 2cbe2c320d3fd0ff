/*
 * Declares the asynchronous call that form-posts an email to the forgot-password endpoint and
 * parses the reply into a ForgotPassword.
 */
package bratano.common.apirequest;

import bratano.common.model.ForgotPassword;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IForgotPasswordService {
	
	@FormUrlEncoded
	@POST("/mapi/customer/forgotPassword/")
	void forgotPassword(
			@Field("email") String email,
	        Callback<ForgotPassword> cb);
}
