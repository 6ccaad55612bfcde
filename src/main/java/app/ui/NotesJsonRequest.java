package app.ui;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zw.co.gotronicsafrica.bursys.NOTES_GEN;

/**
 * JSON request carrying a bearer token. The view argument is not stored.
 */
public class NotesJsonRequest extends a1.j_2 {
    public final String bearerToken;

    public NotesJsonRequest(NOTES_GEN view, int method,String url, JSONObject jsonRequest, z0.r_2.b_2 listener, z0.r_2.a_2 errorListener, String bearerToken)
    {
        super(method, url, jsonRequest, listener, errorListener);
        this.bearerToken = bearerToken;
    }
    @Override
    public Map<String, String> m() {
        // A new map is built on each call. Authorization gets the token after a "Bearer " prefix,
        // and Content-Type is JSON.
        HashMap<String, String> headers = new HashMap<>();
        StringBuilder builder = new StringBuilder("Bearer ");
        TextBuilderUtil2.appendAndPut(builder,bearerToken, headers, "Authorization");
        headers.put("Content-Type", "application/json");
        return headers;
    }
    @Override
    public z0.r_2<JSONObject> w(z0.l_2 response) {
        return super.w(response);
    }
}
