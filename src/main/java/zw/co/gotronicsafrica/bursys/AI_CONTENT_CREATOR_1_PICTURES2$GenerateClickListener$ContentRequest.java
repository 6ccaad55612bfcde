/*
 * Volley JSON request for the content call. The constructor passes method, URL, body and both
 * listeners straight to JsonObjectRequest, and the click listener is kept only so getHeaders can
 * read its apiKey.
 */
package zw.co.gotronicsafrica.bursys;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentRequest extends com.android.volley.toolbox.JsonObjectRequest
{
	public final AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener clickListener;

	public AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentRequest(AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener listener, int method, String url, JSONObject body, com.android.volley.Response.Listener responseListener, com.android.volley.Response.ErrorListener errorListener)
	{
		super(method, url, body, responseListener, errorListener);
		this.clickListener = listener;
	}

	// request headers
	@Override
	public Map<String, String> getHeaders()
	{

		HashMap<String, String> headers = new HashMap<>();
		// The map is rebuilt each time Volley asks for headers, so the key is read from
		// clickListener at send time.
		headers.put("Authorization", "Bearer " + clickListener.apiKey);
		headers.put("Content-Type", "application/json");
		return headers;
	}

	@Override
	public com.android.volley.Response<JSONObject> parseNetworkResponse(com.android.volley.NetworkResponse response)
	{
		// Plain delegation to the parent, which parses the body as a JSONObject; a body that is
		// not an object goes to the error listener as a parse error.
		return super.parseNetworkResponse(response);
	}
}
