/*
 * Volley JSON request that adds a bearer authorization header read from the app's preferences on
 * each send. The constructor passes the method, URL, body and listeners straight to
 * JsonObjectRequest and keeps the NOTES_DELL instance only as the source of SharedPreferences.
 * getHeaders then builds a fresh header map, and response parsing is left to the parent class.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import zw.co.gotronicsafrica.bursys.NOTES_DELL;

/**
 * JsonObjectRequest with authorization header support for NOTES_DELL.
 */
public class AuthorizedJsonRequest2 extends JsonObjectRequest {

    /**
     * Used only to reach SharedPreferences when headers are built, so it must stay non-null for
     * the life of the request.
     */
    public final NOTES_DELL context;

    public AuthorizedJsonRequest2(
            NOTES_DELL context,
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();


        // The preference file is read at header time rather than in the constructor, so a key
        // saved after the request was created is still picked up.
        SharedPreferences prefs = context.getSharedPreferences("MyApp_Settings00xbn",Context.MODE_PRIVATE);
        // If no "API" entry has been stored, the literal default string is what gets sent after
        // "Bearer ".
        String APi = prefs.getString("API", "YOUR_API_KEY");


        String apiKey = "Bearer "+APi;
        headers.put("Authorization", apiKey);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Delegates unchanged, so responses are parsed exactly as the parent JSON object request
        // parses them.
        return super.parseNetworkResponse(response);
    }
}
