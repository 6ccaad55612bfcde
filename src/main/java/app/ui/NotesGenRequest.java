/*
 * Builds the JSON request for the notes editor, whose headers carry a bearer key read from the
 * app's private preferences.
 */
package app.ui;

import android.content.Context;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class NotesGenRequest extends JsonObjectRequest {
    public final NOTES_GEN_EDIT activity;

    public NotesGenRequest(NOTES_GEN_EDIT activity, int i, String str, JSONObject jsonRequest, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, jsonRequest, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers are built again on each call, so a key saved under API takes effect on the
        // next request. If no key has been saved, the default given to getString is sent.
        HashMap<String, String> hashMap = new HashMap<>();

        String str = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("API", "YOUR_API_KEY");

        MapPutHelper.putConcatenated("Bearer ", str, hashMap, "Authorization");

        hashMap.put("Content-Type", "application/json");
        return hashMap;
    }

    /**
     * Parsing is left to JsonObjectRequest unchanged.
     */
    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        return super.parseNetworkResponse(networkResponse);
    }
}
