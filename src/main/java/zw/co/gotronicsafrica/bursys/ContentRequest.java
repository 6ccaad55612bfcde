package zw.co.gotronicsafrica.bursys;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON POST whose headers carry the submit listener's API key.
 */
public class ContentRequest extends JsonObjectRequest {

    public final SubmitClickListener clickListener;

    public ContentRequest(SubmitClickListener clickListener,
                          int method,
                          String url,
                          JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {

        super(method, url, jsonRequest, listener, errorListener);

        this.clickListener = clickListener;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();

        // Sends "Authorization: Bearer <key>". With no key stored, this is "Bearer YOUR_API_KEY".
        headers.put(
                "Authorization",
                new StringBuilder("Bearer ")
                        .append(clickListener.apiKey)
                        .toString()
        );

        // Declares the JSON request body.
        headers.put("Content-Type", "application/json");

        return headers;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {

        return super.parseNetworkResponse(response);
    }
}
