/*
 * A Volley JSON-object request for the notes generator. Its headers are rebuilt on every
 * getHeaders call from the API key saved in the activity's shared preferences, so a key changed in
 * settings applies to the next request sent. The key, the 'Bearer ' prefix and the Authorization
 * name are handed to MapPutHelper, and a JSON Content-Type is added.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import zw.co.gotronicsafrica.bursys.NOTES_GEN;

public class OpenAiJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public final NOTES_GEN activity;

    public OpenAiJsonRequest(NOTES_GEN activity, int method, String url, JSONObject requestBody, com.android.volley.Response.Listener resultListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, requestBody, resultListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();
        // When nothing is stored under API, the literal text YOUR_API_KEY is used instead.
        String apikey = activity.getSharedPreferences("MyApp_Settings00xbn",
                Context.MODE_PRIVATE).getString("API", "YOUR_API_KEY");

        // The helper receives the prefix, the key, the target map and the header name to put them
        // under.
        MapPutHelper.putConcatenated("Bearer ", apikey, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Delegates to JsonObjectRequest; overriding only makes the method public.
        return super.parseNetworkResponse(response);
    }
}
