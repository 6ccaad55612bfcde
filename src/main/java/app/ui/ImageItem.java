package app.ui;

/** A picture the ImagePickerDialog offers: its file name under assets/images. */
public class ImageItem {
    public final String fileName;

    public ImageItem(String fileName) {
        this.fileName = fileName;
    }
}
