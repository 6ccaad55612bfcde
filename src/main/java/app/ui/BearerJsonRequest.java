/*
 * Sends a Volley JSON request whose headers carry a bearer token and a JSON content type. The base
 * class parses the reply unchanged.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL;

public class BearerJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final String token;

    public BearerJsonRequest(AI_CONTENT_CREATOR_AUTO_PDF_VERTICAL activity, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call and replaces the base headers, so only these two are
        // sent.
        HashMap<String, String> headers = new HashMap<>();
        // The value is "Bearer " followed by the token, stored under Authorization.
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), token, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
