/*
 * A Volley JSON-object request that carries a bearer token given by the caller. Each call to
 * getHeaders builds a new map: the 'Bearer ' prefix, the token and the Authorization key go to
 * TextBuilderUtil2.appendAndPut, and a JSON Content-Type is then added. The activity argument is
 * accepted but not stored.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES;

public class AuthJsonRequest3 extends com.android.volley.toolbox.JsonObjectRequest {
    public final String token;

    public AuthJsonRequest3(AI_CONTENT_CREATOR_AUTO_PDF_CORRECT_SENTENCES activity, int method, String url,
                     JSONObject requestBody,
                     com.android.volley.Response.Listener resultListener, com.android.volley.Response.ErrorListener errorListener,
                     String token) {
        super(method, url, requestBody, resultListener, errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The StringBuilder starts with 'Bearer ', and the token and the target map are passed
        // along with the header name.
        TextBuilderUtil2.appendAndPut(new StringBuilder("Bearer "), token, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Delegates to JsonObjectRequest's parsing of the body as a JSON object. Overriding it
        // only widens its access from protected to public.
        return super.parseNetworkResponse(response);
    }
}
