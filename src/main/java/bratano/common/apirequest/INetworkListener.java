/*
 * Receives an ApiClient result: either the payload or the failure.
 */
package bratano.common.apirequest;

import bratano.common.model.apierror.APIError;

public interface INetworkListener<T> {

	public void onSuccess(T object);
	/**
	 * error is null when the failure body does not parse as an APIError.
	 */
	public void onError(Exception e,APIError error);
	
}
