package app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Grid of the icons bundled under assets/icons_folder, in the order the asset listing gives, so
 * a tapped position indexes the same listing.
 */
public class IconGridAdapter extends BaseAdapter {
    public final Context context;
    public final String[] iconNames;

    public IconGridAdapter(Context context) {
        this.context = context;
        String[] names;
        try {
            names = context.getAssets().list("icons_folder");
        } catch (IOException e) {
            names = null;
        }
        this.iconNames = names != null ? names : new String[0];
    }

    @Override
    public int getCount() {
        return iconNames.length;
    }

    @Override
    public Object getItem(int position) {
        return iconNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // Same cell size as the counting grid: 130 by 130 raw pixels.
            imageView.setLayoutParams(new AbsListView.LayoutParams(130, 130));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(3, 3, 3, 3);
        } else {
            imageView = (ImageView) convertView;
        }
        try (InputStream in = context.getAssets().open("icons_folder/" + iconNames[position])) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
