// Stand-in for Google Play services' TaskCompletionSource (not served on Maven Central): the side of a
// Task that completes it.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<TResult>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
