package zw.co.gotronicsafrica.bursys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.ui.ItemRatingClickListener;
import app.ui.QuizItem;

/**
 * The questions of a quiz shown one under the other, each with its picture and its four options.
 * Tapping an option picks it for that question (ItemRatingClickListener), the picked option is
 * highlighted, and the listener hears how many questions are answered.
 */
public class QuestionListAdapter extends BaseAdapter {

    /** Told whenever the number of answered questions may have changed. */
    public interface AnswerChangeListener {
        void onAnswerChanged(int answered, int total);
    }

    public final Context context;
    public final List<QuizItem> items;
    public final AnswerChangeListener listener;

    public QuestionListAdapter(Context context, List<QuizItem> items, AnswerChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /** Counts the answered questions and tells the listener. */
    public void updateAnsweredCount() {
        int answered = 0;
        for (QuizItem item : items) {
            if (item.isAnswered()) {
                answered++;
            }
        }
        listener.onAnswerChanged(answered, items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public QuizItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuizItem item = items.get(position);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);

        TextView question = new TextView(context);
        question.setText((position + 1) + ". " + item.question);
        question.setTextSize(18);
        row.addView(question);

        Bitmap picture = loadPicture(item.picture);
        if (picture != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(picture);
            image.setAdjustViewBounds(true);
            row.addView(image, new LinearLayout.LayoutParams((int) (200 * density), (int) (200 * density)));
        }

        String[] options = {item.opt1, item.opt2, item.opt3, item.opt4};
        String[] letters = {"A", "B", "C", "D"};
        for (int i = 0; i < options.length; i++) {
            TextView option = new TextView(context);
            option.setText(letters[i] + ") " + options[i]);
            option.setTextSize(16);
            option.setPadding(pad, pad / 2, pad, pad / 2);
            if (item.rating == i + 1) {
                option.setBackgroundColor(Color.rgb(200, 230, 201));
            }
            // ItemRatingClickListener takes two values per option: 0 picks the first, 2 the
            // second, 4 the third and 6 the fourth.
            option.setOnClickListener(new ItemRatingClickListener(this, position, i * 2));
            row.addView(option);
        }
        return row;
    }

    /** The picture is an asset under images/ or, when longer than an asset name, Base64 data. */
    public Bitmap loadPicture(String picture) {
        if (picture == null || picture.isEmpty()) {
            return null;
        }
        try (InputStream in = context.getAssets().open("images/" + picture)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            if (picture.length() < 40) {
                return null;
            }
            byte[] bytes = Base64.decode(picture, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
    }
}
