/*
 * Wraps a Volley JSON object request so that every call sends a bearer token and a JSON content
 * type, while response parsing is left to the parent class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_STUCTURED_QUESTIONS;

public class AuthJsonRequest6 extends com.android.volley.toolbox.JsonObjectRequest {
    public final String token;

    public AuthJsonRequest6(AI_STUCTURED_QUESTIONS aiStuctured, int method,
            String url, JSONObject jsonRequest,
            com.android.volley.Response.Listener response,
            com.android.volley.Response.ErrorListener errorListener, String token) {
        super(method, url, jsonRequest, response, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call without asking the parent for its headers, so these
        // two are the only headers this request supplies.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
