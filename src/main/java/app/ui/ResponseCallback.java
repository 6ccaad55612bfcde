package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.IOException;
import java.nio.charset.Charset;

import buffer.ByteSource;
import charsets.CharsetDefaults;
import http.ContentType;
import http.HttpBody;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import httputil.HttpUtil;
import resources.CloseHelper;
import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/**
 * Reads an HTTP response body as text and hands it, or the failure, to the UI thread together with
 * the progress dialog.
 */
public class ResponseCallback implements HttpCallback {

    public final MY_LIST2_TEACHERS activity;
    public final ProgressDialog progressDialog;

    public ResponseCallback(MY_LIST2_TEACHERS activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        Activity host = activity;
        // The failure is passed to BulkAssessmentTask on the UI thread.
        host.runOnUiThread(new BulkAssessmentTask(this, progressDialog, e));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        String responseMessage;
        HttpBody body = response.body;
        ByteSource source = body.source();

        try {
            ContentType contentType = body.contentType();
            // The charset comes from the Content-Type header. It falls back to
            // CharsetDefaults.DEFAULT when there is no header or the header names none.
            Charset charset = contentType == null ? null : contentType.charset(CharsetDefaults.DEFAULT);
            if (charset == null) {
                charset = CharsetDefaults.DEFAULT;
            }

            responseMessage = source.readString(HttpUtil.detectCharset(source, charset));
        } catch (Throwable e) {
            // On any error the source is closed with that error attached and the error is
            // rethrown, so no message reaches the UI.
            try {
                throw e;
            } finally {
                CloseHelper.closeFinally(source, e);
            }
        }
        // On success the source is closed with no pending error.
        CloseHelper.closeFinally(source, null);

        Activity host = activity;
        host.runOnUiThread(new AreaAddListener(this, progressDialog, responseMessage));
    }
}
