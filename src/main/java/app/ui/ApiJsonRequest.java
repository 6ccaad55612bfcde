/*
 * Volley JSON request tied to a QUESTIONS_EDIT screen that sends an Authorization value built from
 * a stored API key, plus a JSON content type, with every call. Response parsing is left to
 * JsonObjectRequest unchanged.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.ui2.MapPutHelper;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import zw.co.gotronicsafrica.bursys.QUESTIONS_EDIT;

public class ApiJsonRequest extends JsonObjectRequest {

    public final QUESTIONS_EDIT questionsEdit;

    public ApiJsonRequest(QUESTIONS_EDIT questionsEdit, int method, String url, JSONObject postparams, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, postparams, listener, errorListener);
        this.questionsEdit = questionsEdit;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // The key is re-read from preferences on every header build, so a newly saved API value
        // applies to the next request. With none stored, the literal placeholder text is sent.
        String API = questionsEdit.getSharedPreferences("MyApp_Settings00xbn", questionsEdit.MODE_PRIVATE).getString("API", "YOUR_API_KEY");
        MapPutHelper.putConcatenated("Bearer ", API, headers, "Authorization");
        headers.put("Content-Type","application/json");
        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
