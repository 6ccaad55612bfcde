package app.ui;

/**
 * The options an image search is sent with besides its text and start: how many results a page
 * holds and the safe-search level (the app is used by pupils).
 */
public class SearchParams {
    public int count = 10;
    public String safe = "active";
}
