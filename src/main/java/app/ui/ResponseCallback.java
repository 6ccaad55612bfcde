/*
 * An OkHttp callback for the MY_LIST2_TEACHERS screen. On failure, the exception is passed to
 * BulkAssessmentTask. On success, the whole body is read as text and passed to AreaAddListener.
 * OkHttp calls back on a worker thread, so both tasks are posted to the activity's UI thread, and
 * each receives the progress dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.io.CloseableKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

public class ResponseCallback implements Callback {

    public final MY_LIST2_TEACHERS activity;
    public final ProgressDialog progressDialog;

    public ResponseCallback(MY_LIST2_TEACHERS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Activity host = activity;
        host.runOnUiThread(new BulkAssessmentTask(this, progressDialog, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseMessage;
        // body() is non-null for a response passed to Callback.onResponse.
        ResponseBody body = response.body();
        BufferedSource source = body.source();

        try {
            MediaType contentType = body.contentType();
            // The charset comes from the Content-Type header. It falls back to
            // UTF-8 when there is no header or the header names none.
            Charset charset = contentType == null ? null : contentType.charset(StandardCharsets.UTF_8);
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
            }

            // readBomAsCharset checks for a byte order mark first. If there is one, the mark is
            // skipped and its charset is used instead of the header charset.
            responseMessage = source.readString(Util.readBomAsCharset(source, charset));
        } catch (Throwable e) {
            // Rethrowing inside try/finally closes the source with the failure recorded, then lets
            // the original error leave onResponse, so AreaAddListener is not run.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(source, e);
            }
        }
        // Reached only when the read succeeded, so the source is closed with no cause.
        CloseableKt.closeFinally(source, null);

        Activity host = activity;
        // UI updates must run on the main thread, so the text is only passed on from here.
        host.runOnUiThread(new AreaAddListener(this, progressDialog, responseMessage));
    }
}
