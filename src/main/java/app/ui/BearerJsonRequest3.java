/*
 * Sends a Volley JSON request that carries a bearer token. The constructor passes method, URL,
 * body and both listeners to JsonObjectRequest and keeps the token. Volley then asks getHeaders
 * for this call's headers, and parseNetworkResponse passes the reply to the parent parser
 * unchanged.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE;

public class BearerJsonRequest3 extends JsonObjectRequest {

    public final String bearerToken;

    public BearerJsonRequest3(AI_CONTENT_CREATOR_AUTO_PDF_PAST_TENSE context,
                              int method,
                              String url,
                              JSONObject body,
                              Response.Listener<JSONObject> ok,
                              Response.ErrorListener err, String bearerToken) {
        super(method, url, body, ok, err);
        this.bearerToken = bearerToken;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so no header from an earlier request carries over. The
        // JSON Content-Type is added every time.
        HashMap<String, String> headers = new HashMap<>();
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }


    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

}
