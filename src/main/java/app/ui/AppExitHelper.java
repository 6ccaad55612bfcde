package app.ui;

import zw.co.gotronicsafrica.bursys.SessionCleaner;

/**
 * Leaves a screen: its pending requests are cancelled; the same as SessionCleaner.clear.
 */
public final class AppExitHelper {

    public static void exitApp() {
        SessionCleaner.clear();
    }
}
