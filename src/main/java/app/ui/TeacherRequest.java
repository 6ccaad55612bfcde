/*
 * Volley string request whose form parameters come from the stored settings of the teachers list
 * activity it holds. The settings are read each time getParams runs, so the values sent are the
 * ones current at send time.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import zw.co.gotronicsafrica.bursys.MY_LIST2_TEACHERS;

/**
 * The request's getParams() supplies class_id and type from stored settings.
 */
public class TeacherRequest extends com.android.volley.toolbox.StringRequest {

    public final MY_LIST2_TEACHERS p;

    public TeacherRequest(MY_LIST2_TEACHERS p, int method, String url,
                          com.android.volley.Response.Listener listener,
                          com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.p = p;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        SharedPreferences prefs = p.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

        // Both values fall back to 0510 when their key is missing.
        String classId = prefs.getString("SCHOOL_CODEZ", "0510");
        String type = prefs.getString("GRADE1", "0510");

        params.put("class_id", classId);
        params.put("type", type);

        return params;
    }
}
