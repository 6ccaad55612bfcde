package zw.co.gotronicsafrica.bursys;

import android.app.Application;

import app.ui.ComponentGraph;

public class AppController extends Application {
    public ComponentGraph appComponent;

    public static AppController instance;

    /** The log tag that screens use for the app's messages. */
    public static final String TAG = AppController.class.getSimpleName();

    /** The app-wide Volley queue, made on first use by the screens that send requests. */
    public com.android.volley.RequestQueue requestQueue;

    @Override
    public void onCreate() {

        super.onCreate();

        // instance stays null until the application's onCreate has run.
        instance = this;

    }

}
