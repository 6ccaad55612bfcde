/*
 * Volley JSON request that sends each call with a bearer Authorization header built from the token
 * given at construction, plus a JSON content type. Response parsing keeps the inherited
 * JsonObjectRequest behaviour.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO;

public class BearerAuthRequest extends JsonObjectRequest {

    public final String bearerToken;

    public BearerAuthRequest(AI_CONTENT_CREATOR_AUTO activity, int method, String url, JSONObject params,
                      Response.Listener listener,
                      Response.ErrorListener error, String token) {
        super(method, url, params, listener, error);
        this.bearerToken = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns only these two headers, built fresh on each call, rather than adding to the
        // inherited ones.
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + bearerToken);
        map.put("Content-Type", "application/json");
        return map;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        return super.parseNetworkResponse(networkResponse);
    }
}
