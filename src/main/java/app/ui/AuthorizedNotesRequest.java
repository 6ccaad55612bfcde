/*
 * Sends a JSON request through Volley and adds a bearer token, fixed at construction, to the
 * headers of every request.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES;

public class AuthorizedNotesRequest extends JsonObjectRequest {
    public final String authToken;

    /**
     * The NOTES argument is accepted but not kept; i is the Volley method and str the URL.
     */
    public AuthorizedNotesRequest(NOTES note, int i, String str, JSONObject jsonRequest, Response.Listener callback, Response.ErrorListener errorListener, String token) {
        super(i, str, jsonRequest, callback, errorListener);
        authToken = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The builder starts with "Bearer " and is passed with the token to appendAndPut, together
        // with the header name Authorization.
        StringBuilder sb = new StringBuilder("Bearer ");
        TextBuilderUtil2.appendAndPut(sb, authToken, hashMap, "Authorization");
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        return super.parseNetworkResponse(networkResponse);
    }
}
