package app.ui;

/** A picture the ImagePickerDialog offers: its file name under assets/images. */
public class ImageItem {
    public final String fileName;
    /** The same file name, under the name its callers read. */
    public final String name, path;

    public ImageItem(String fileName) {
        this.fileName = fileName;
        this.name = this.path = fileName;
    }
}
