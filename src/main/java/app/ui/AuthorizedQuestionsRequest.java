/*
 * Builds a Volley JSON-object request for the structured-questions screen. It adds a bearer
 * Authorization header from the token passed in and a JSON content type. Response parsing goes
 * straight to the parent class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;

/**
 * JSON request that sets the Authorization header using the provided token.
 */
public class AuthorizedQuestionsRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public final String authToken;
    public AuthorizedQuestionsRequest(AI_STUCTURED_QUESTIONS activity, int method, String url, JSONObject params,
                          com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener,
                          String authToken) {
        super(method, url, params, listener, errorListener);

        this.authToken = authToken;
    }

    @Override
    public Map<String, String> getHeaders() {

        // A new map is built on each call, so a header set elsewhere on the request is not merged
        // into it.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
