/*
 * Groups string constants in nested classes: the GCM sender ID and the preference keys for the
 * registration ID and app version, plus persistence keys for launch and authorization state.
 */
package bratano.common.util;

public class Config {

    public static class GCM {

        public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
        public static final String PROPERTY_REG_ID = "gcm_registration_id";
        public static final String PROPERTY_APP_VERSION = "app_version";

    }

    /*
      Holds Common strings used for persistence
     */
    public static class CommonStrings {
        public static final String LAUNCH_APP = "launch_app";
        public static final String AUTHORIZATION = "authorized";
    }
}
