package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.toolbox.JsonObjectRequest;
import app.ui2.MapPutHelper;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import zw.co.gotronicsafrica.bursys.NOTES;

/**
 * The header map is rebuilt from settings on every getHeaders() call, so a key saved after construction
 * still applies.
 */
public class NotesRequest2 extends JsonObjectRequest {
public final NOTES activity;
  public NotesRequest2(NOTES activity,
  int method,
  String url,
  JSONObject jsonRequest,
  Response.Listener listener,
  Response.ErrorListener errorListener) {

  super(method,
  url,
  jsonRequest,
  listener,
  errorListener);

    this.activity = activity;
  }
@Override
  public Map<String, String> getHeaders() {
    // getString falls back to the default only when API is absent; a saved empty string is used as
    // it is.
    SharedPreferences sharedPrefs = activity.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

    // Default API key used when none is saved
    String defaultKey = "YOUR_API_KEY";

    // Load saved API key or fall back to the default
    String mKey = sharedPrefs.getString("API", defaultKey);

    // Set the authorization header with the chosen key
    HashMap<String, String> headers = new HashMap<>();
    MapPutHelper.putConcatenated("Bearer ", mKey, headers, "Authorization");
    headers.put("Content-Type", "application/json");

    return headers;
  }
@Override
public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
      return super.parseNetworkResponse(response);
  }
}
