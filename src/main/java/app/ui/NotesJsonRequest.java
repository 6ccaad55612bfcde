/*
 * Builds a Volley JSON-object request that sends an Authorization header starting with "Bearer "
 * plus the stored token, and a JSON content type. Response parsing is left to the base class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN;

public class NotesJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final String bearerToken;

    public NotesJsonRequest(NOTES_GEN view, int method,String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String bearerToken)
    {
        super(method, url, jsonRequest, listener, errorListener);
        this.bearerToken = bearerToken;
    }
    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is returned on every call, holding only the Authorization and Content-Type
        // entries.
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder builder = new StringBuilder("Bearer ");
        TextBuilderUtil2.appendAndPut(builder,bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
