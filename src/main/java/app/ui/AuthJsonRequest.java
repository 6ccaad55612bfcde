/*
 * Volley JSON request that sends a bearer token with each call. The constructor hands method, URL,
 * body and listeners to JsonObjectRequest and keeps the token. getHeaders builds the headers every
 * time they are asked for, and response parsing is left to the base class.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_1_INFANT_IMAGES;

public class AuthJsonRequest extends JsonObjectRequest {
    public final String token;
    public AuthJsonRequest(AI_CONTENT_CREATOR_1_INFANT_IMAGES activity, int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String token) {
        super(method, url, body, listener, errorListener);
        this.token = token;
    }
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // A new map is returned and super is never called, so no base-class headers are kept; the
        // "Bearer " prefix, the token and the key Authorization are passed to
        // TextBuilderUtil2.appendAndPut.
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), token, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
