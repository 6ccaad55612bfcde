package filter;

/** Told which entry was picked in a single-select filter list (null when the list was empty). */
public interface ImageSelectListener {
    void onImageSelected(ImageItem item);
}
