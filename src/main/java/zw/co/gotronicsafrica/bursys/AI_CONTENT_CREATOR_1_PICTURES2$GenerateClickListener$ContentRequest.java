package zw.co.gotronicsafrica.bursys;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds bearer authorization and a JSON content type to the chat request. The key comes from the
 * click listener and is fixed when the listener is built.
 */
public class AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentRequest extends a1.j_2
{
	public final AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener clickListener;

	public AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener$ContentRequest(AI_CONTENT_CREATOR_1_PICTURES2$GenerateClickListener listener, int method, String url, JSONObject body, z0.r_2.b_2 responseListener, z0.r_2.a_2 errorListener)
	{
		super(method, url, body, responseListener, errorListener);
		this.clickListener = listener;
	}

	// request headers
	@Override
	public Map<String, String> m()
	{

		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clickListener.apiKey);
		headers.put("Content-Type", "application/json");
		return headers;
	}

	@Override
	public z0.r_2<JSONObject> w(z0.l_2 response)
	{
		// Only passes the response to the superclass.
		return super.w(response);
	}
}
