package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One picture of an image search result: the full picture's address, its thumbnail and its
 * title, read from an item of the search service's "items" array.
 */
public class PictureItem {
    public String imageUrl;
    public String thumbUrl;
    public String title;

    public PictureItem(JSONObject json) {
        // "link" is the picture itself; the thumbnail sits under "image", and falls back to the
        // picture when the item has none.
        this.imageUrl = json.optString("link");
        JSONObject image = json.optJSONObject("image");
        this.thumbUrl = image != null ? image.optString("thumbnailLink", imageUrl) : imageUrl;
        this.title = json.optString("title");
    }

    /** Reads every item of the array, in order. */
    public static ArrayList<PictureItem> fromJsonArray(JSONArray array) throws JSONException {
        ArrayList<PictureItem> pictures = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            pictures.add(new PictureItem(array.getJSONObject(i)));
        }
        return pictures;
    }
}
