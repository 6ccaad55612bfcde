/*
 * A Volley JSON request for the NOTES_GEN_EDIT screen. Each time headers are requested, it reads
 * the API key saved under "API" in "MyApp_Settings00xbn", or "YOUR_API_KEY" if none is saved. It
 * passes "Bearer " and that key to MapPutHelper for the Authorization entry and adds a JSON
 * Content-Type. Response parsing is left to JsonObjectRequest.
 */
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
import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

public class NotesEditRequest extends JsonObjectRequest {
  public final NOTES_GEN_EDIT notes;

  public NotesEditRequest(NOTES_GEN_EDIT notes,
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

    this.notes = notes;

  }
@Override
public Map<String, String> getHeaders() {
  // The screen is used only as the Context that owns the preferences file.
  SharedPreferences sharedPrefs = notes.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
  String defaultKey = "YOUR_API_KEY";
  String mKey =
      sharedPrefs.getString("API", defaultKey);

  HashMap<String,String> headers = new HashMap<>();
MapPutHelper.putConcatenated("Bearer ",
      mKey,headers,"Authorization");
  headers.put("Content-Type","application/json");
  // A new map is built on every call, so a key saved after the request was created is still used.
  return headers;
}
@Override
public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
      return super.parseNetworkResponse(response);
  }
}
