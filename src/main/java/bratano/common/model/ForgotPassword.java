package bratano.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Instantiates the object from forgotpassword API
 *
 */
public class ForgotPassword {

    /**
     * Gson fills this from the JSON key "status", so the field name does not matter for parsing.
     */
    @SerializedName("status")
    public String success;

}
