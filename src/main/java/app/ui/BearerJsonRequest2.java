/*
 * Builds a Volley JSON-object request whose headers carry a bearer token and a JSON content type.
 * The response is parsed exactly as the base class does.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_INFANT;

public class BearerJsonRequest2 extends com.android.volley.toolbox.JsonObjectRequest {

    public final String bearerToken;

    public BearerJsonRequest2(AI_CONTENT_CREATOR_AUTO_PDF_INFANT activity,int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String bearerToken)

    {
        super(method, url, jsonRequest, listener, errorListener);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on every call, and only these two entries are returned as the request
        // headers.
        HashMap<String, String> headers = new HashMap<>();
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // This override only delegates, so parsing and error behaviour stay those of
        // `JsonObjectRequest`.
        return super.parseNetworkResponse(response);
    }
}
