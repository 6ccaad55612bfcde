/*
 * Sends a JSON request to the given URL, attaching a bearer token and a JSON content type to it.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERBS;

public class AuthenticatedJsonRequest2 extends com.android.volley.toolbox.JsonObjectRequest {

    public final String bearerToken;

    public AuthenticatedJsonRequest2(
            AI_CONTENT_CREATOR_AUTO_PDF_VERBS verbs,
            int method,
            String url,
            JSONObject requestBody,
            com.android.volley.Response.Listener listener,
            com.android.volley.Response.ErrorListener errorListener,
            String bearerToken
    ) {
        super(method, url, requestBody, listener, errorListener);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map replaces any default headers. The value is "Bearer " plus the token, so token
        // "abc" gives "Bearer abc".
        Map<String, String> headers = new HashMap<>();

        StringBuilder sb2 = new StringBuilder();
        StringBuilder sb = new StringBuilder(sb2.append("Bearer "));
        headers.put("Authorization", sb.append(bearerToken).toString());
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        // Parsing is delegated unchanged to JsonObjectRequest.
        return super.parseNetworkResponse(networkResponse);
    }
}
