package filter;

/** One entry of the filter list: the title shown in its row and matched by the search field. */
public class ImageItem {
    public String title;

    public ImageItem(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
