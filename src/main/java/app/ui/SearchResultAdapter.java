package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows image search results in a grid, one square thumbnail per result. It works on the
 * caller's own list, so a position in the grid is the same position in that list.
 */
public class SearchResultAdapter extends ArrayAdapter<PictureItem> {

    public SearchResultAdapter(Context context, List<PictureItem> pictures) {
        super(context, 0, pictures);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumb = (ImageView) convertView;
        if (thumb == null) {
            int size = (int) (getContext().getResources().getDisplayMetrics().density * 100);
            thumb = new ImageView(getContext());
            thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        thumb.setImageDrawable(null);
        String url = getItem(position).thumbUrl;
        if (!url.isEmpty()) {
            Picasso.with(getContext()).load(url).into(thumb);
        }
        return thumb;
    }
}
