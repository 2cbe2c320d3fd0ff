/*
 * Gson-mapped error reply wrapping one Error under the "error" key.
 */
package bratano.common.model.apierror;

import com.google.gson.annotations.SerializedName;

public class APIError {

    @SerializedName("error")
    public Error error;
}
