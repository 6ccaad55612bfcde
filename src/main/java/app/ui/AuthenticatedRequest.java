package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS;

/**
 * A Volley JSON request that sends a bearer token with every attempt.
 */
public class AuthenticatedRequest extends JsonObjectRequest {

    public final String bearerToken;

    public AuthenticatedRequest(AI_CONTENT_CREATOR_AUTO_PDF_ADVERBS context, int method, String url, JSONObject body,
            Response.Listener listener, Response.ErrorListener errorListener, String bearerToken) {
        super(method, url, body, listener, errorListener);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Only Authorization and Content-Type are sent. A token t gives the header "Bearer t".
        HashMap<String, String> headers = new HashMap<>();
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }
}
