/*
 * Volley JSON request that sends a bearer token taken at construction; the Context argument is not
 * kept.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_PDF_DELL;

public class ContentCreatorRequest extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * Set once from the apiKey argument, so a later change to the saved key does not affect this
     * request.
     */
    public final String token;

    public ContentCreatorRequest(Context PDF_AUTO, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String apiKey) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = apiKey;
    }
    @Override
    public Map<String, String> getHeaders() {
        // A new map is returned on each call, carrying only the Authorization and Content-Type
        // headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization","Bearer "+token);
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Delegates unchanged to JsonObjectRequest's parsing.
        return super.parseNetworkResponse(response);
    }
}
