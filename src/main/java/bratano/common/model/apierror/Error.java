/*
 * Gson-mapped error details: code and message strings under matching keys.
 */
package bratano.common.model.apierror;

import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;
}
