// Stand-in for Google Play services' OnSuccessListener (not served on Maven Central): told a task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
