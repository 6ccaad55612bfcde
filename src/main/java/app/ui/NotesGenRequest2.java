/*
 * Volley JSON request for the notes editor that sends a bearer token fixed at construction; the
 * NOTES_GEN_EDIT argument is not kept.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class NotesGenRequest2 extends com.android.volley.toolbox.JsonObjectRequest {
    public final String token;

    public NotesGenRequest2(NOTES_GEN_EDIT ASSESSMENTS, int method, String url, JSONObject jsonRequest, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, String apiKey) {
        super(method, url, jsonRequest, listener, errorListener);
        this.token = apiKey;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        // Built fresh on every call, so only these two headers are sent and the token is the one
        // captured in the constructor.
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
