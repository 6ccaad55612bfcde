package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import a1.j_2;
import app.ui2.MapPutHelper;
import z0.l_2;
import z0.r_2;
import zw.co.gotronicsafrica.bursys.NOTES;

/**
 * The header map is rebuilt from settings on every m() call, so a key saved after construction
 * still applies.
 */
public class NotesRequest2 extends j_2 {
public final NOTES activity;
  public NotesRequest2(NOTES activity,
  int method,
  String url,
  JSONObject jsonRequest,
  r_2.b_2 listener,
  r_2.a_2 errorListener) {

  super(method,
  url,
  jsonRequest,
  listener,
  errorListener);

    this.activity = activity;
  }
@Override
  public Map<String, String> m() {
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
public r_2<JSONObject> w(l_2 response) {
      return super.w(response);
  }
}
