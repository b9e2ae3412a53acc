/*
 * Sets the static instance to itself when the process creates the Application, before any activity
 * or helper can read it.
 */
package base;

import android.app.Application;

/**
 * Parent of the app's Application class. It keeps the running application so that helpers
 * without a Context of their own (utils.PrefUtil, utils.AppUtils) can reach it.
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
