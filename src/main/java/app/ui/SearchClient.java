package app.ui;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Sends a picture search to the image search service and hands the JSON answer (its "items"
 * array holds the pictures) to the caller's handler. The engine id and key are the same
 * placeholders the app's other image-search requests send.
 */
public class SearchClient {
    public static final String URL = "https://www.googleapis.com/customsearch/v1";
    public static final String ENGINE_ID = "YOUR_SEARCH_ENGINE_ID";
    public static final String API_KEY = "YOUR_API_KEY";

    public final AsyncHttpClient client = new AsyncHttpClient();

    /** retries: how many times a failed request is sent again before the handler hears of it. */
    public SearchClient(int retries) {
        client.setMaxRetriesAndTimeout(retries, AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
    }

    /**
     * Searches pictures of query, starting at the 1-based result start (1, 11, 21 ... for pages
     * of ten).
     */
    public void search(String query, int start, SearchParams params, Context context, JsonHttpResponseHandler handler) {
        RequestParams request = new RequestParams();
        request.put("q", query);
        request.put("cx", ENGINE_ID);
        request.put("key", API_KEY);
        request.put("searchType", "image");
        request.put("start", start);
        request.put("num", params.count);
        request.put("safe", params.safe);
        client.get(context, URL, request, handler);
    }
}
