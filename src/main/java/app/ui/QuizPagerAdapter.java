/*
 * Pages through quiz cards, one per TextTriple in items: first is shown as the title, second as
 * the content and as the voice note name, and third names an image. instantiateItem inflates a
 * page, picks the voice note button text by whether the note file exists, and loads the image from
 * a stored file, then a bundled asset, then Base64 text. It also records the page's CardView at
 * its position in cardViews, and destroyItem clears that slot, so getCard returns a card only
 * while its page exists. cardViews must already hold a slot for every position, because slots are
 * replaced with set rather than appended.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

public class QuizPagerAdapter extends PagerAdapter implements CardViewProvider, TextToSpeech.OnInitListener {
    /**
     * Base card elevation, taken from the first card built and returned by getScale; 0 means it
     * has not been captured yet.
     */
    public float cardElevation;
    public Context context;
    /**
     * Overwritten by every page built, so it refers to the voice note of the page instantiated
     * last.
     */
    public File voiceNoteFile;
    public TextToSpeech tts;
    public MediaPlayer mediaPlayer;
    public List<TextTriple> items = new ArrayList();
    /**
     * Index-aligned with items; must be prefilled to at least items.size() entries before paging
     * starts.
     */
    public List<CardView> cardViews = new ArrayList();

    public QuizPagerAdapter(Context context) {
        this.context = context;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the page view itself is
        // returned as the page key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter, container, false);
        container.addView(view);
        final TextTriple item = this.items.get(position);
        // The context is cast to OnInitListener, so it must implement that interface or this
        // throws ClassCastException. Each page built shuts the previous engine down and replaces
        // tts, which then holds the engine of the last page built.
        if (this.tts != null) {
            this.tts.shutdown();
        }
        this.tts = new TextToSpeech(this.context, (TextToSpeech.OnInitListener) this.context);
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        ImageView imgView = (ImageView) view.findViewById(R.id.tv);
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        final Button read = (Button) view.findViewById(R.id.read);
        final Button audio = (Button) view.findViewById(R.id.audio);
        Typeface tf = Typeface.createFromAsset(this.context.getAssets(), "fonts/poppins.light.ttf");
        Typeface tf2 = Typeface.createFromAsset(this.context.getAssets(), "fonts/Poppins-Bold.ttf");
        this.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).getString("LANGUAGES", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The voice note is named from item.second plus .mp3; on Q and above the path starts
            // from the app-specific external files directory, and on older versions from shared
            // external storage.
            this.voiceNoteFile = new File(this.context.getApplicationContext().getExternalFilesDir(null) + item.second + ".mp3");
        } else {
            this.voiceNoteFile = new File(Environment.getExternalStorageDirectory(), item.second + ".mp3");
        }
        // An existing note turns the button into a delete action; both branches use the same
        // background.
        if (this.voiceNoteFile.exists()) {
            audio.setBackgroundResource(R.drawable.hu);
            audio.setText("DELETE VOICE NOTE");
        } else {
            audio.setText("ADD VOICE NOTE");
            audio.setBackgroundResource(R.drawable.hu);
        }
        audio.setOnClickListener(new VoiceNoteClickListener(this, audio, item));
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The image file follows the same path scheme, using item.third and the .cjpg
            // extension.
            file = new File(this.context.getApplicationContext().getExternalFilesDir(null) + item.third + ".cjpg");
        } else {
            file = new File(Environment.getExternalStorageDirectory(), item.third + ".cjpg");
        }
        if (file.exists()) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is a 200dp square; at density 2.0
            // that is 400 by 400 pixels.
            int d_ = (int) TypedValue.applyDimension(1, 200.0f, this.context.getResources().getDisplayMetrics());
            imgView.getLayoutParams().height = d_;
            imgView.getLayoutParams().width = d_;
            imgView.requestLayout();
            imgView.setImageURI(Uri.fromFile(file));
        } else {
            AssetManager assetManager = this.context.getAssets();
            try {
                // Assets are looked up under images/; if open fails, the IOException sends
                // item.third to the Base64 branch.
                InputStream inputStream = assetManager.open("images/" + item.third);
                String abcd = item.third;
                // The download.png asset is shrunk to a 1dp square, which keeps it from taking
                // visible space; any other asset gets 300dp.
                int d_2 = (int) (abcd.equals("download.png") ? TypedValue.applyDimension(1, 1.0f, this.context.getResources().getDisplayMetrics()) : TypedValue.applyDimension(1, 300.0f, this.context.getResources().getDisplayMetrics()));
                imgView.getLayoutParams().height = d_2;
                imgView.getLayoutParams().width = d_2;
                imgView.requestLayout();
                imgView.setImageBitmap(BitmapFactory.decodeStream(inputStream));
                // Failing to close the stream is ignored, since the bitmap has already been
                // decoded.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            } catch (IOException e) {
                // not an asset name: the image is stored inline as Base64
                byte[] decodedString = Base64.decode(item.third, Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, leaving the view
                // empty; the 300dp size is applied either way.
                imgView.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                int d_3 = (int) TypedValue.applyDimension(1, 300.0f, this.context.getResources().getDisplayMetrics());
                imgView.getLayoutParams().height = d_3;
                imgView.getLayoutParams().width = d_3;
                imgView.requestLayout();
            }
        }
        titleTextView.setTypeface(tf2);
        contentTextView.setTypeface(tf);
        titleTextView.setText(item.first);
        contentTextView.setText(item.second);
        View v = view;
        // Runs before NoOpClickListener2 is attached, so that listener is not triggered by this
        // click.
        read.performClick();
        read.setOnClickListener(new NoOpClickListener2(this));
        ((CardView) v.findViewById(R.id.cardView)).setOnClickListener(new SpeakClickListener(this, item));
        // The elevation is captured once from the first card, and every card's maximum is 8 times
        // it; a base of 4 gives a maximum of 32.
        CardView cardView = (CardView) v.findViewById(R.id.cardView);
        if (this.cardElevation == 0.0f) {
            this.cardElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(this.cardElevation * 8.0f);
        // Throws IndexOutOfBoundsException if cardViews has no slot at position.
        this.cardViews.set(position, cardView);
        return view;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The slot is kept but nulled, so getCard returns null for pages that are no longer
        // instantiated.
        this.cardViews.set(position, null);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // The page count follows items only, not cardViews.
        return this.items.size();
    }

    @Override // app.ui.CardViewProvider
    public CardView getCard(int position) {
        return this.cardViews.get(position);
    }

    @Override // app.ui.CardViewProvider
    public float getScale() {
        return this.cardElevation;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public void onInit(int status) {
        // Status 0 is TextToSpeech.SUCCESS. this.tts at callback time is the engine of the page
        // built last, and a missing or unsupported UK English voice is only logged.
        if (status == 0) {
            int result = this.tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
                return;
            }
            return;
        }
        Log.e("TTS", "Initilization Failed!");
    }
}
