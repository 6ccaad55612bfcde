/*
 * A Volley JSON request that sends a bearer token in its Authorization header and declares a JSON
 * content type; the method, URL, body and callbacks pass straight to JsonObjectRequest, which also
 * parses the reply.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_PROJECTS;

public class AuthorizedJsonRequest3 extends com.android.volley.toolbox.JsonObjectRequest {

    /**
     * Placed after "Bearer " unchanged; a null token yields the header text "Bearer null".
     */
    public final String bearerToken;

    public AuthorizedJsonRequest3(AI_PROJECTS activity, int method, String url, JSONObject requestBody, com.android.volley.Response.Listener responseCallback, com.android.volley.Response.ErrorListener errorListener, String bearerToken) {
        super(method, url, requestBody, responseCallback, errorListener);
        this.bearerToken = bearerToken;
    }

    // Request headers: bearer authorization and JSON content type
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on each call, so only these two headers come from here; the base
        // class's headers are not merged in.
        Map<String, String> headers = new HashMap<>();
        StringBuilder sb2= new StringBuilder("Bearer ");
        sb2.append(bearerToken);
        String botToken=sb2.toString();
        headers.put("Authorization", botToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Parsing is left to JsonObjectRequest, so the success callback receives the response body
        // as a JSONObject.
        return super.parseNetworkResponse(response);
    }
}
