package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON request that sets the Authorization header using the provided token.
 */
public class AuthorizedJsonRequest extends a1.j_2 {
    public final String authToken;

    public AuthorizedJsonRequest(AiQuestionActivity activity, int method, String url, JSONObject params,
                          z0.r_2.b_2 listener, z0.r_2.a_2 errorListener,
                          String authToken) {
        super(method, url, params, listener, errorListener);
        this.authToken = authToken;
    }

    @Override
    public Map<String, String> m() {
        // A new map is built on each call. A null token gives "Bearer null".
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);
        headers.put("Content-Type", "application/json");
        return headers;
    }


    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        // This only delegates, so parsing is unchanged.
        return super.w(response);
    }
}
