package zw.co.gotronicsafrica.bursys;

import android.app.Application;

import components.ComponentGraph;

public class AppController extends Application {
    public ComponentGraph appComponent;

    public static AppController instance;

    @Override
    public void onCreate() {

        super.onCreate();

        // instance stays null until the application's onCreate has run.
        instance = this;

    }

}
