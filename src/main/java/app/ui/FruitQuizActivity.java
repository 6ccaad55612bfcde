package app.ui;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.natasa.progresspercent.lib.CircularProgress;

import java.util.ArrayList;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Exercise 43 as the work list opens it: the same three-picture quiz as Exercise43Activity, where
 * the teacher (PIN 2222) can also replace an option's picture by a web picture search (the picked
 * picture is saved into that option of the quizzz row, and into correct when it was the correct
 * option), a right answer is confirmed in a dialog whose button moves on, and the marks dialog
 * leads to the teachers' list.
 */
public class FruitQuizActivity extends Exercise43Activity {

    public SQLiteDatabase database;
    public String[] correctAnswers;
    public String[] option1Values;
    public String[] option2Values;
    public String[] option3Values;
    public ImageView option1Image;
    public ImageView option2Image;
    public ImageView option3Image;
    public EditText answerEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindQuestionArrays();

        option1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSearch(1);
            }
        });
        option2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSearch(2);
            }
        });
        option3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPictureSearch(3);
            }
        });
        option1Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(v, option1Values[currentIndex]);
            }
        });
        option2Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(v, option2Values[currentIndex]);
            }
        });
        option3Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(v, option3Values[currentIndex]);
            }
        });
    }

    /** Points this screen's names at the views and the question arrays last read. */
    public void bindQuestionArrays() {
        database = db;
        correctAnswers = correctAnswer;
        option1Values = opt1Tips;
        option2Values = opt2Tips;
        option3Values = opt3Tips;
        option1Image = option1_img;
        option2Image = option2_img;
        option3Image = option3_img;
        answerEdit = answerEdittext;
    }

    /**
     * Checks the picked option. A right answer counts a mark and shows a dialog whose NEXT button
     * moves on (TrialResetClickListener); a wrong one shows the lesson with the right answer.
     */
    public void answer(View optionView, String value) {
        answerEdit.setText(value);
        optionView.setEnabled(false);
        tts.stop();
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (correctAnswers[currentIndex].trim().toUpperCase(Locale.UK).equals(value.trim().toUpperCase(Locale.UK))) {
            mp = MediaPlayer.create(this, R.raw.clap);
            if (mp != null) {
                mp.start();
            }
            correct_number++;
            fruit_name.setText(String.valueOf(correct_number));
            result_icon.setBackgroundResource(R.drawable.teeachr2);
            answer_next.setText("Correct!");
            answer_next.setBackgroundResource(R.drawable.bubble);
            tts.speak("Correct!", TextToSpeech.QUEUE_FLUSH, null);

            AlertDialog correctDialog = new AlertDialog.Builder(this).create();
            correctDialog.setIcon(R.mipmap.ic_launcher);
            correctDialog.setTitle("Correct!");
            // Long values are Base64 pictures, so only a short answer is named.
            correctDialog.setMessage(value.length() > 40 ? "Well done!" : "Well done! " + value);
            correctDialog.setCancelable(false);
            correctDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "NEXT", new TrialResetClickListener(this));
            correctDialog.show();
        } else {
            mp = MediaPlayer.create(this, R.raw.wrong2);
            if (mp != null) {
                mp.start();
            }
            question_mark.setBackgroundResource(R.drawable.wrong_mark);
            showAlertDialog(this);
        }
    }

    /**
     * Moves to the next question, or after the last one shows the marks, saves them to scores and
     * scores2, and offers the teachers' list.
     */
    public static void advanceQuestion(FruitQuizActivity activity) {
        if (currentIndex < activity.numOfQuestions - 1) {
            nextQuestion(activity);
            activity.bindQuestionArrays();
            return;
        }
        activity.countDownTimer.cancel();

        final Dialog marksDialog = new Dialog(activity);
        marksDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        marksDialog.setContentView(R.layout.marks3);
        marksDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(marksDialog.getWindow().getAttributes());
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        marksDialog.getWindow().setAttributes(layoutParams);
        marksDialog.setCancelable(false);
        marksDialog.setOnCancelListener(new CancelIgnoreListener(activity));

        activity.next_question = (Button) marksDialog.findViewById(R.id.button5);
        TextView markView = (TextView) marksDialog.findViewById(R.id.mark_result);
        TextView totalView = (TextView) marksDialog.findViewById(R.id.statement);
        TextView heading = (TextView) marksDialog.findViewById(R.id.title);
        ImageView close = (ImageView) marksDialog.findViewById(R.id.icon_close);
        activity.result_message = (TextView) marksDialog.findViewById(R.id.textView31);
        activity.progressView = (CircularProgress) marksDialog.findViewById(R.id.circular);

        SharedPreferences prefs = activity.getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        String topic = prefs.getString("TOPIC_NAME", "");
        int total = (int) DatabaseUtils.longForQuery(activity.database, "SELECT COUNT(*) FROM quizzz where title=?", new String[]{topic});
        int mark = activity.correct_number;
        heading.setText(topic);
        markView.setText(String.valueOf(mark));
        totalView.setText(String.valueOf(total));
        int percentage = total == 0 ? 0 : mark * 100 / total;

        String level;
        if (percentage < 50) {
            level = "Work Hard";
        } else if (percentage < 60) {
            level = "Well Tried";
        } else if (percentage < 70) {
            level = "Good";
        } else if (percentage < 93) {
            level = "Well done";
        } else {
            level = "Excellent Keep it up";
        }
        activity.result_message.setText(level);
        activity.tts.speak("Okay, your mark is " + mark + " out of " + total + " " + level + "!", TextToSpeech.QUEUE_FLUSH, null);

        activity.database.execSQL("INSERT INTO scores2 VALUES(?,?,?,?,?,?);",
                new Object[]{activity.name, "-", prefs.getString("MODULE", "unregistered learner"), "2", percentage, activity.ss});
        activity.database.execSQL("INSERT INTO scores VALUES(?,?,?,?,?,?);",
                new Object[]{activity.name, level, activity.topic, "3", mark + " / " + total, activity.ss});

        ValueAnimator animator = ValueAnimator.ofInt(0, percentage);
        animator.setDuration(5000);
        animator.addUpdateListener(new ProgressAnimationListener3(activity));
        animator.start();

        final FruitQuizActivity owner = activity;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marksDialog.dismiss();
                owner.finish();
            }
        });
        activity.next_question.setText("NEXT ACTIVITY");
        activity.next_question.setOnClickListener(new TeacherListClickListener(activity, marksDialog));
        marksDialog.show();
    }

    /**
     * Lets the teacher (PIN 2222) search the web for a picture for option 1, 2 or 3; the picked
     * result is saved into that option of the question.
     */
    public void openPictureSearch(int option) {
        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        if (!prefs.getString("PIN", "").equals(getString(R.string.teacher_pin))) {
            Toast.makeText(this, "YOU DON'T HAVE PERMISSION TO INSERT THE PICTURE CONTACT STUDSYS TEAM", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog searchDialog = new Dialog(this);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.activity_search);
        searchDialog.setCancelable(true);
        searchDialog.show();

        etQuery = (EditText) searchDialog.findViewById(R.id.etQuery);
        gvResults = searchDialog.findViewById(R.id.gvResults);
        btnSearch = searchDialog.findViewById(R.id.btnSearch);

        AdapterView.OnItemClickListener saveListener;
        AbsListView.OnScrollListener pageListener;
        if (option == 1) {
            etQuery.setText(option1Values[currentIndex]);
            saveListener = new ImageItemClickListener(this, searchDialog);
            pageListener = new PageSelectListener2(this);
        } else if (option == 2) {
            etQuery.setText(option2Values[currentIndex]);
            saveListener = new QuizImageItemClickListener(this, searchDialog);
            pageListener = new PagerPageChangeListener2(this);
        } else {
            etQuery.setText(option3Values[currentIndex]);
            saveListener = new ClassPictureSaveListener(this, searchDialog);
            pageListener = new PageSelectListener2(this);
        }
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(v);
                loadSearchPage(1);
            }
        });
        gvResults.setOnItemClickListener(saveListener);
        gvResults.setOnScrollListener(pageListener);

        searchItems = new ArrayList<>();
        searchAdapter = new SearchResultAdapter(this, searchItems);
        gvResults.setAdapter(searchAdapter);
    }
}
