package com.elvilin.xun.app;

/**
 * Where the app's servers are. URL_SERVER is the one setting: it defaults to the server on this
 * machine, the system property xun.server overrides it, and setServer points the app elsewhere.
 */
import com.elvilin.xun.mvp.model.bean.User;

public class Profile {

    /**
     * The user logged in to the device manager (app/login), whose itoken the app/ requests carry.
     */
    public static User mUser;

    /**
     * The feedback service's app key and secret; the feedback SDK here is a stand-in that needs
     * none.
     */
    public static final String FEEDBACK_KEY = "";
    public static final String FEEDBACK_SECRET = "";

    public static String URL_SERVER;
    public static String URL_FILE_SERVER;

    static {
        setServer(System.getProperty("xun.server", "http://127.0.0.1:8090"));
    }

    public static void setServer(String url) {
        URL_SERVER = url;
        URL_FILE_SERVER = url + "/file";
    }
}
