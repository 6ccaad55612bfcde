/*
 * Shows each QuizItem of a results list as a row with its picture, a mark image and a text summary
 * of the question. On every bind the adapter reads the exercise code stored under EXEX and loads
 * the picture from the app's assets. It then picks a text layout from that code: plain formats go
 * to questionText, while the "mathview" code builds HTML for the KatexView. Codes with no layout
 * show a fixed notice. The holder remembers the picture view's layout size so that recycled rows
 * can be reset.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.judemanutd.katexview.KatexView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui.TextJoiner;
import zw.co.gotronicsafrica.studsys66666.R;

public class QuestionAdapter extends RecyclerView.Adapter {

    /**
     * Read by position on each bind and sized by getItemCount. The list passed to the constructor
     * is used directly, not copied.
     */
    public List<QuizItem> items;
    public Context context;
    /**
     * Read only by the constructor's date formatting.
     */
    public Date currentDate = new Date();
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        QuestionViewHolder workViewHolder = (QuestionViewHolder) holder;
        QuizItem item = items.get(position);
        String IP = "";
        SharedPreferences settings = context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
        // The preference file is read on every bind, so changing EXEX and refreshing the list
        // changes the layout of all rows. A missing key gives "", which reaches the notice branch.
        IP= settings.getString("EXEX", "");
        // Only questions whose option A has 40 characters or fewer get the full view. Longer ones
        // show the picture-question notice. opt1 must not be null.
        if(item.opt1.length()<=40) {


        AssetManager assets = context.getAssets();
        // Create a InputStream to read the file into
        InputStream inputStream;

        Bitmap d;
        {
            try {
                // The image comes from the images/ asset folder. When it is found, the view is
                // forced to 300 dp square, which is 900 px at density 3.0. A missing file clears
                // the picture and restores the view's layout size.
                inputStream = assets.open("images/" + item.picture);

                // Load the asset as a Bitmap
                d = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, context.getResources().getDisplayMetrics());
                workViewHolder.imageView.getLayoutParams().height = size;
                workViewHolder.imageView.getLayoutParams().width = size;


                // Show the bitmap in the image view
                workViewHolder.imageView.setImageBitmap(d);
            }

            // A missing image clears the view
            catch (IOException ignored) {
                workViewHolder.imageView.setImageDrawable(null);
                // Rows are recycled, so a view enlarged to 300 dp for an earlier item is set back
                // to the size captured when its holder was built.
                workViewHolder.imageView.getLayoutParams().height = workViewHolder.defaultImageHeight;
                workViewHolder.imageView.getLayoutParams().width = workViewHolder.defaultImageWidth;
            }
        }


        // item.markImage must name a drawable in this package for the mark image to load.
        Uri mCropImagedUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + item.markImage);
        // This mark image is replaced further down when the code has no layout.
        workViewHolder.markImageView.setImageURI(mCropImagedUri);


        if(IP.equals("1")){

            // Codes "1", "45" and "ww" share one format: the question, then the correct answer,
            // then ANSWERED:, with item.answer passed to TextViewHelper.
            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("45")){

            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("2")){

            // Example: for code "2" with opt1 "3", opt2 "4" and correct "4", the prefix is the
            // question, a blank line, OPTION A: 3, OPTION B: 4, a blank line, CORRECT ANSWER: 4, a
            // blank line, then ANSWERED:. Code "oo" uses the same two-option form.
            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "OPTION A: " + item.opt1 +"\n"+ "OPTION B: " + item.opt2 + "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("ww")){

            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("oo")){

            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "OPTION A: " + item.opt1 +"\n"+ "OPTION B: " + item.opt2 + "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("3")){

            // Code "3" adds option C and code "4" adds option D. Only these branches and mathview
            // read opt3, and only "4" and mathview read opt4.
            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "OPTION A: " + item.opt1 +"\n"+ "OPTION B: " + item.opt2  +"\n"+ "OPTION C: " + item.opt3  + "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("4")){

            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"+ "OPTION A: " + item.opt1 +"\n"+ "OPTION B: " + item.opt2 +"\n"+ "OPTION C: " + item.opt3+"\n"+ "OPTION D: " + item.opt4 + "\n\n"+ "CORRECT ANSWER: " + item.correct+"\n\n"+ "ANSWERED: "), item.answer, workViewHolder.questionText);

        }else if(IP.equals("7")){

            // Code "7" shows only the question followed by the correct answer, with no options and
            // no given answer.
            TextViewHelper.appendText(new StringBuilder(item.question+ "\n\n"), item.correct, workViewHolder.questionText);

        }else if(IP.equals("mathview")){
            // Unlike the plain codes, mathview writes to the KatexView. The span sets a 20 px
            // font, and TextJoiner receives the built text, the answer and the closing tag.
            String html = TextJoiner.join(new StringBuilder("<span style='font-size: 20px;'>").append(item.question)
                    .append("\n\n                    OPTION A: ").append(item.opt1)
                    .append("\n                                       OPTION B: ").append(item.opt2)
                    .append("\nOPTION C: ").append(item.opt3).append("\n                  OPTION D: ")
                    .append(item.opt4).append("\n\n               CORRECT ANSWER: ").append(item.correct)
                    .append("\n\n                          ANSWERED: "), item.answer, "</span>");

            workViewHolder.questionView.setText(html);
        }
        else{
            // Any other code replaces the mark image with the download drawable and shows the
            // notice in the KatexView.
            Uri mCropImagedUri2 = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/download");
            workViewHolder.markImageView.setImageURI(mCropImagedUri2);

            String html = "" + "PICTURE QUESTIONS NOT YET SUPPORTED.WE ARE WORKING ON IT." + "";

            workViewHolder.questionView.setText(html);


        }
    }else{
            // When option A is long, the picture and mark loading is skipped, so those views are
            // not updated for this row.
            String html = "" + "PICTURE QUESTIONS NOT YET SUPPORTED.WE ARE WORKING ON IT." + "";

            workViewHolder.questionView.setText(html);


        }
        // The typeface is loaded but not applied
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Poppins-Bold.ttf");
    }

    /**
     * No view work happens here. The constructor only keeps the list and the context for later
     * binds.
     */
    public QuestionAdapter(List<QuizItem> data, Context ctx) {
        // The formatted dates are not used
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), currentDate, "yyyy-MM-dd"), currentDate, "dd/MM/yyyy   HH:mm")
                .format(currentDate);
        new SimpleDateFormat("yyyy-MM-dd");
        items =data;
        this.context = ctx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflateView(parent,R.layout.work_edit,parent,false);
        return new QuestionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must be non-null by the time RecyclerView asks for the count.
        return items.size();
    }

    /**
     * Looks up the four views once per inflated row so that binds can reuse them.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public KatexView questionView;
        public TextView questionText;
        public ImageView imageView;
        public ImageView markImageView;
        private final int defaultImageHeight;
        private final int defaultImageWidth;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);



            questionView = itemView.findViewById(R.id.question);
            questionText = itemView.findViewById(R.id.question_text);
            imageView = itemView.findViewById(R.id.tv);
            // These are captured before any bind resizes the view, and they are the values the
            // IOException path restores.
            defaultImageHeight = imageView.getLayoutParams().height;
            defaultImageWidth = imageView.getLayoutParams().width;
            markImageView = itemView.findViewById(R.id.mark_tv);

        }
    }
}
