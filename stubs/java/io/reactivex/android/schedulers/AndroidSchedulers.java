// Stand-in for RxAndroid's io.reactivex.android.schedulers.AndroidSchedulers. RxAndroid comes only as an
// Android library archive (aar), whose classes this Maven build cannot put on its compile class path. It
// runs the work of its scheduler on the main thread, through a Handler on the main Looper, over the
// served RxJava 2.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static Scheduler mainThread;

    private AndroidSchedulers() {
    }

    /** A scheduler whose work runs on the main thread, one task after another. */
    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            });
        }
        return mainThread;
    }
}
