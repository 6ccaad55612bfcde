package zw.co.gotronicsafrica.bursys;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON POST whose headers carry the API key of the submit or generate listener that made it.
 */
public class ContentRequest extends JsonObjectRequest {

    public final SubmitClickListener clickListener;
    private final GenerateClickListener listener;

    public ContentRequest(SubmitClickListener clickListener,
                          int method,
                          String url,
                          JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {

        super(method, url, jsonRequest, listener, errorListener);

        this.clickListener = clickListener;
        this.listener = null;
    }

    /**
     * POST of the prompt JSON built by GenerateClickListener, with Bearer authorization added.
     */
    public ContentRequest(GenerateClickListener listener, int method, String url, JSONObject jsonRequest,
                          Response.Listener<JSONObject> listener2, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener2, errorListener);
        this.clickListener = null;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();

        // Sends "Authorization: Bearer <key>". With no key stored, this is "Bearer YOUR_API_KEY".
        // apiKey is read when headers are built, not when the request is constructed.
        headers.put(
                "Authorization",
                new StringBuilder("Bearer ")
                        .append(clickListener != null ? clickListener.apiKey : listener.apiKey)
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
