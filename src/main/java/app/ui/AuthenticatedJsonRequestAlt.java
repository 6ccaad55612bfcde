/*
 * Sends a JSON request through Volley with an Authorization header built from the stored token and
 * a JSON Content-Type. Everything else, including parsing the reply, is JsonObjectRequest's own
 * behaviour.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS;

public class AuthenticatedJsonRequestAlt
        extends com.android.volley.toolbox.JsonObjectRequest
{
    public final String authToken;

    public AuthenticatedJsonRequestAlt(
            AI_CONTENT_CREATOR_AUTO_PDF_ANTONYMS activity,
            int method,
            String url,
            JSONObject body,
            com.android.volley.Response.Listener responseListener,
            com.android.volley.Response.ErrorListener errorListener,
            String authToken)
    {
        super(method, url, body, responseListener, errorListener);
        this.authToken = authToken;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap<String, String> headers = new HashMap();

        // The "Bearer " prefix, the token, the map and the header name all go to
        // TextBuilderUtil2.appendAndPut, which fills the Authorization entry.
        TextBuilderUtil2.appendAndPut(
                new StringBuilder("Bearer "),
                authToken,
                headers,
                "Authorization");

        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response)
    {
        // Only delegates, so a reply is parsed exactly as the parent parses it.
        return super.parseNetworkResponse(response);
    }
}
