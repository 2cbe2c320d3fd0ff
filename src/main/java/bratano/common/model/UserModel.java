package bratano.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * The customer that the login and sign-up APIs return.
 */
public class UserModel {

    @SerializedName("customer_id")
    public String custId;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("email")
    public String email;

    /**
     * A user read back from the preferences holds the whole name in firstName and no lastName.
     */
    public String getFullName() {
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    public String getEmail() {
        return email;
    }
}
