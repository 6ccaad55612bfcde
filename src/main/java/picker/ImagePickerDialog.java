package picker;

import app.ui.ImageItem;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picture picker over the bundled "images" assets: a title, a search field that filters the
 * file names, a grid of thumbnails and a cancel button. A tap on a picture hands its file name
 * to the listener given to show(); the listener closes the picker with dismiss().
 */
public class ImagePickerDialog {

    /** Told which picture was tapped. */
    public interface ImageSelectListener {
        void onImageSelected(ImageItem item);
    }

    private final Context context;
    public final Dialog dialog;
    public String title;
    public String searchHint;
    /** Runs when the cancel button is tapped; without one the button closes the picker. */
    public View.OnClickListener cancelListener;

    private final List<String> items = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private final LruCache<String, Bitmap> thumbnails = new LruCache<>(48);
    private ImageSelectListener onSelect;

    public ImagePickerDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The file names under assets/images to offer. */
    public void setItems(List<String> names) {
        items.clear();
        if (names != null) {
            items.addAll(names);
        }
    }

    /** Builds the picker and shows it; a tapped picture goes to the listener. */
    public void show(ImageSelectListener listener) {
        this.onSelect = listener;
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.setSingleLine(true);
        root.addView(search);

        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(pad);
        grid.setVerticalSpacing(pad);
        final PictureAdapter adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (onSelect != null) {
                onSelect.onImageSelected(new ImageItem(shown.get(position)));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            } else {
                dismiss();
            }
        });
        root.addView(cancel);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
                adapter.notifyDataSetChanged();
            }
        });
        filter("");
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Keeps the names that hold the query, ignoring case. */
    private void filter(String query) {
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (String name : items) {
            if (q.isEmpty() || name.toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(name);
            }
        }
    }

    /** A small copy of assets/images/NAME, or null if it can't be read. */
    private Bitmap thumbnail(String name) {
        Bitmap cached = thumbnails.get(name);
        if (cached != null) {
            return cached;
        }
        int size = dp(96);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open("images/" + name)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= size && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = context.getAssets().open("images/" + name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap != null) {
                thumbnails.put(name, bitmap);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One cell a picture: its thumbnail over its file name. */
    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout cell = (LinearLayout) convertView;
            if (cell == null) {
                cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new LinearLayout.LayoutParams(dp(96), dp(96)));
                TextView label = new TextView(context);
                label.setSingleLine(true);
                label.setGravity(Gravity.CENTER);
                cell.addView(label);
            }
            String name = shown.get(position);
            ((ImageView) cell.getChildAt(0)).setImageBitmap(thumbnail(name));
            ((TextView) cell.getChildAt(1)).setText(name);
            return cell;
        }
    }
}
