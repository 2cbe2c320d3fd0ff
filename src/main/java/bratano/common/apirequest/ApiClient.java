/*
 * Static gateway for the shop's HTTP calls: it lazily builds one shared Retrofit RestAdapter and
 * uses it for four asynchronous form-POST requests, which are product list, login, signup and
 * password reset. Each public method creates a service proxy from that adapter, starts the call
 * with an anonymous Callback, and hands the result to the caller's INetworkListener. On success
 * the listener gets the parsed payload; on failure it gets the RetrofitError plus any server
 * APIError. A null listener is allowed, and the response is then dropped.
 */
package bratano.common.apirequest;

import bratano.common.model.ForgotPassword;
import bratano.common.model.Product;
import bratano.common.model.UserModel;
import bratano.common.model.apierror.APIError;

import java.util.List;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiClient {


	private static final String SANDBOX_BASE_URL = "https://www.storefront.example/storefront_demo/";
	private static final String DUMMY_URL = "http://www.json-generator.com";  
	private static final String PRODUCTION_BASE_URL = " https://www.storefront.example";
	/**
	 * System property that points the app at another server, such as the storefront stand-in.
	 */
	public static final String BASE_URL_PROPERTY = "heroine.api.url";
	
	/**
	 * Cached adapter shared by every request, built once on first use by getRestAdapter.
	 */
	private static RestAdapter mRestAdapter;
	

	private static RestAdapter mRestAdapter2 ;
	
	private static RestAdapter getRestAdapter() {

		if (mRestAdapter == null) {

			// The endpoint is read from the system property only here, on the first call, so
			// setting the property after any request has been made does not change the server
			// used.
			mRestAdapter = new RestAdapter.Builder()
					.setLogLevel(RestAdapter.LogLevel.BASIC)
					.setEndpoint(System.getProperty(BASE_URL_PROPERTY, PRODUCTION_BASE_URL))
					.setRequestInterceptor(new RequestInterceptor() {
						
						@Override
						public void intercept(RequestFacade requestFacade) {
							// Added to every request sent through this adapter.
							requestFacade.addHeader("Content-Type", "application/json");
						}
					}).build();

		}
		return mRestAdapter;
	}

	/**
	 * The server's APIError, or null when the answer's body does not read as one, such as an HTML
	 * error page.
	 */
	private static APIError getApiError(RetrofitError error) {
		try {
			// getBodyAs converts the response body with the adapter's converter; a
			// RuntimeException from that conversion becomes null so failure() can still reach the
			// listener.
			return (APIError) error.getBodyAs(APIError.class);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void getProductList(final INetworkListener<List<Product>> listener) {

		IProductsService productsService = ApiClient.getRestAdapter().create(IProductsService.class);
		// Always requests one fixed page, sending offset 1 and limit 20 as form fields.
		productsService.getProducts("1","20",new Callback<List<Product>>() {
			
			@Override
			public void success(List<Product> products, Response response) {
				
				if(listener!=null)
				{
					listener.onSuccess(products);
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				// apiError may be null, so listeners must handle a failure that carries only the
				// exception.
				APIError apiError = getApiError(error);
				if(listener!=null)
				{
					listener.onError(error, apiError);
				}
				
			}
		});
	}
	
	public static void initiateLoginProcess(final String username,final String password,final INetworkListener<UserModel> listener)
	{

		ILoginService  loginservice = ApiClient.getRestAdapter().create(ILoginService.class);
		
		loginservice.loginUser(username, password, new Callback<UserModel>() {
			
			@Override
			public void success(UserModel userModel, Response response) {
				if(listener!=null)
				{
					listener.onSuccess(userModel);
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				APIError apiError = getApiError(error);
				if(listener!=null)
				{
					listener.onError(error, apiError);
				}
				
			}
		});
	}
	
	public static void initiateRegistrationProcess(final String firstname,final String lastname,final String email,final String password,final String mobile,final INetworkListener<UserModel> listener)
	{

		IRegisterService  registerService = ApiClient.getRestAdapter().create(IRegisterService.class);
		
		// The service takes email first, then password, firstname, lastname and mobile; arguments
		// are matched by position, so this order must stay aligned with IRegisterService.
		registerService.registerUser(email, password, firstname, lastname, mobile, new Callback<UserModel>() {
			
			@Override
			public void success(UserModel userModel, Response response) {
				if(listener!=null)
				{
					listener.onSuccess(userModel);
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				APIError apiError = getApiError(error);
				if(listener!=null)
				{
					listener.onError(error, apiError);
				}
				
			}
		});
	}
	
	public static void forgotPassword(final String email,final INetworkListener<ForgotPassword> listener)
	{

		IForgotPasswordService  forgotPasswordService = ApiClient.getRestAdapter().create(IForgotPasswordService.class);
		
		forgotPasswordService.forgotPassword(email, new Callback<ForgotPassword>() {
			
			@Override
			public void success(ForgotPassword forgotPassword, Response response) {
				if(listener!=null)
				{
					listener.onSuccess(forgotPassword);
				}
				
			}
			
			@Override
			public void failure(RetrofitError error) {
				APIError apiError = getApiError(error);
				if(listener!=null)
				{
					listener.onError(error, apiError);
				}
				
			}
		});
	}

	
}
