package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;

import java.io.IOException;
import java.util.Random;

import zw.co.gotronicsafrica.bursys.CARD_FLIP2_DATABASE;
import zw.co.gotronicsafrica.bursys.CARD_FLIP_DATABASE;
import zw.co.gotronicsafrica.bursys.IntentPuzzle;
import zw.co.gotronicsafrica.bursys.MATCHING_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_DRAG_TRAY_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION2_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION3_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION4_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_FRACTION_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_MISSING_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_PUZZLE_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_11_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_PICTURES_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_22_WITH_AUDIO_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_33_DATABASE;
import zw.co.gotronicsafrica.bursys.MULTIPLE_44_DATABASE;
import zw.co.gotronicsafrica.bursys.PDF_VIEW2;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Click handler for one exercise row. It picks a target screen from type and, for most codes,
 * stores the exercise's subject and teacher in the "MyApp_Settings00xbn" preferences before
 * starting that screen.
 */
public class ExerciseLauncher implements View.OnClickListener {
    public final ScreenHolder holder;
    public final WorkItem exercise;

    @Override
    public void onClick(View v) {
        Intent intent;
        // equals is called on type, so a null code throws NullPointerException here. Matching
        // is exact and case-sensitive, and a code with no branch below starts nothing.
        if (this.exercise.type.equals("4")) {
            // TOPIC_NAME and SUBJECT both receive the subject; the topic is not stored separately.
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("EXE", this.exercise.type);
            // commit() blocks until the write is done and returns a success flag, which is ignored
            // here. The new values are in the preferences before startActivity runs.
            editor.commit();
            // holder.context must be an Activity context, because the intent carries no
            // FLAG_ACTIVITY_NEW_TASK.
            intent = new Intent(this.holder.context, MULTIPLE_44_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("3")) {
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("EXE", this.exercise.type);
            editor.commit();
            intent = new Intent(this.holder.context, MULTIPLE_33_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("oo")) {
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("EXE", this.exercise.type);
            editor.commit();
            intent = new Intent(this.holder.context, MULTIPLE_22_WITH_AUDIO_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("jj")) {
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("EXE", this.exercise.type);
            editor.commit();
            intent = new Intent(this.holder.context, CARD_FLIP2_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("2")) {
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("EXE", this.exercise.type);
            editor.commit();
            intent = new Intent(this.holder.context, MULTIPLE_22_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("1")) {
            SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("TOPIC_NAME", this.exercise.title);
            editor.putString("TEACHER", this.exercise.teacher);
            editor.putString("SUBJECT", this.exercise.title);
            editor.putString("EXE", this.exercise.type);
            editor.commit();
            intent = new Intent(this.holder.context, MULTIPLE_11_DATABASE.class);
            this.holder.context.startActivity(intent);
        } else if (this.exercise.type.equals("homework")) {
            // A homework item kept with SAVE FOR LATER: its assignment's PDF, as its OPEN ASSIGNMENT shows it.
            this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE).edit().putString("TOPIC_NAME", this.exercise.title).commit();
            this.holder.context.startActivity(new Intent(this.holder.context, PDF_VIEW2.class));
        } else if (this.exercise.type.equals("5")) {
        } else {
            if (this.exercise.type.equals("6")) {
            } else {
                if (this.exercise.type.equals("7")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("EXE", this.exercise.type);
                    editor.commit();
                    intent = new Intent(this.holder.context, CARD_FLIP_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("88")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_22_PICTURES_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("888")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_MISSING_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("999")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_FRACTION_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("ww")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_WITH_AUDIO_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("yyy")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    // LegacyActivity has no import, so it resolves to the class in this package,
                    // app.ui.
                    intent = new Intent(this.holder.context, LegacyActivity.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("xxx")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_DRAG_TRAY_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("yyy")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, LegacyActivity.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("300")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_FRACTION2_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("zzz")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MATCHING_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("111")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_FRACTION3_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("777")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_FRACTION4_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("444")) {
                    SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("TOPIC_NAME", this.exercise.title);
                    editor.putString("SUBJECT", this.exercise.title);
                    editor.putString("TEACHER", this.exercise.teacher);
                    editor.commit();
                    intent = new Intent(this.holder.context, MULTIPLE_11_PUZZLE_DATABASE.class);
                    this.holder.context.startActivity(intent);
                } else if (this.exercise.type.equals("puzzle")) {
                    // "puzzle" stores no subject or teacher. It only stores the name of one
                    // bundled image and passes fixed extras.
                    String[] files;
                    Random r = new Random();
                    AssetManager assetManager = this.holder.context.getAssets();
                    try {
                        // list() returns bare file names relative to the "images" folder, not full
                        // paths. If the folder is empty, files.length is 0, and nextInt(0) throws
                        // IllegalArgumentException, which the IOException handler does not catch.
                        files = assetManager.list("images");
                        // Pick a random picture from the bundled images
                        int punzzle = r.nextInt(files.length);
                        SharedPreferences sp = this.holder.context.getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // The same file name goes under both keys, so the picture shown and the
                        // expected answer are the same image.
                        editor.putString("CORRECT_ANSWER", files[punzzle]);
                        editor.putString("PICTURES", files[punzzle]);
                        editor.commit();
                        Intent intent2 = new Intent(this.holder.context, IntentPuzzle.class);
                        intent2.putExtra("artworkId", R.drawable.wrong_mark);
                        // DIFFICULTE is sent as an int extra, so the receiver has to read it with
                        // getIntExtra.
                        intent2.putExtra("DIFFICULTE", 1);
                        this.holder.context.startActivity(intent2);
                    } catch (IOException e) {
                    }
                } else if (this.exercise.type.equals("9")) {
                } else {
                    if (this.exercise.type.equals("10")) {
                    }
                }
            }
        }
    }

    /**
     * Both references are kept as they are. holder.context is read on every click.
     */
    public ExerciseLauncher(ScreenHolder holder, WorkItem exercise) {
        this.holder = holder;
        this.exercise = exercise;
    }

    /** Fraction and missing-word exercises keep their questions in tables of their own. */
    public static String quizTable(String type) {
        if (type.equals("oo") || type.equals("300") || type.equals("zzz") || type.equals("jj")) {
            return "quizzz_fraction";
        }
        if (type.equals("888") || type.equals("999") || type.equals("111") || type.equals("777")) {
            return "quizzz_missing";
        }
        return "quizzz";
    }
}
