/*
 * Volley JSON request that sends a bearer token and a JSON content type with every call, and hands
 * the reply to JsonObjectRequest's parsing unchanged.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class AuthJsonRequest2 extends JsonObjectRequest {
    public final String authToken;

    public AuthJsonRequest2(QUESTIONS_EDIT questions_edit, int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String authToken) {
        super(method, url, requestBody, listener, errorListener);
        this.authToken = authToken;
    }

    @Override // com.android.volley.Request
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), this.authToken, hashMap, "Authorization");
        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    @Override // com.android.volley.toolbox.JsonObjectRequest
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
