/*
 * Sends a Volley JSON object request whose headers come only from the map built below: a fixed
 * bearer Authorization value and a JSON Content-Type, with the SelfMarkHomework argument not
 * passed on.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.SelfMarkHomework;

public class AuthorizedJsonRequest5 extends com.android.volley.toolbox.JsonObjectRequest {
    public AuthorizedJsonRequest5(SelfMarkHomework homework, int method, String url, JSONObject requestBody, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so the same two headers are sent every time the request
        // asks for them.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
