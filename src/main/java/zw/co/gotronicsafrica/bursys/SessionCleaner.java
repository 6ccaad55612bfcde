package zw.co.gotronicsafrica.bursys;

/**
 * Ends the work of a screen that is being left: the requests it still has pending in the app-wide
 * queue (those tagged with AppController.TAG) are cancelled, so no reply arrives for a screen that
 * is gone. Nothing happens before the application has made its queue.
 */
public final class SessionCleaner {

    public static void clear() {
        AppController controller;
        synchronized (AppController.class) {
            controller = AppController.instance;
        }
        if (controller != null && controller.requestQueue != null) {
            controller.requestQueue.cancelAll(AppController.TAG);
        }
    }
}
