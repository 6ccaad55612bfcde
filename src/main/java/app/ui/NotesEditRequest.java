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
import zw.co.gotronicsafrica.bursys.NOTES_GEN_EDIT;

/**
 * Same header rules as NotesRequest2, but the settings are read through the NOTES_GEN_EDIT screen.
 */
public class NotesEditRequest extends j_2 {
  public final NOTES_GEN_EDIT notes;

  public NotesEditRequest(NOTES_GEN_EDIT notes,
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

    this.notes = notes;

  }
@Override
public Map<String, String> m() {
  SharedPreferences sharedPrefs = notes.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
  String defaultKey = "YOUR_API_KEY";
  // The default applies only when API was never saved; a stored empty value is used unchanged.
  String mKey =
      sharedPrefs.getString("API", defaultKey);

  HashMap<String,String> headers = new HashMap<>();
MapPutHelper.putConcatenated("Bearer ",
      mKey,headers,"Authorization");
  headers.put("Content-Type","application/json");
  return headers;
}
@Override
public r_2<JSONObject> w(l_2 response) {
      return super.w(response);
  }
}
