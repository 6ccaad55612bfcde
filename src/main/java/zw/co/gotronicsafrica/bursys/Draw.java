package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DismissListener3;
import app.ui.DrawDialogListener;
import app.ui.NoOpDialogClickListener;
import app.ui.OpenSettingsListener3;

import java.io.ByteArrayOutputStream;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Drawing board for a question's picture. The teacher draws with a picked colour and stroke width;
 * SAVE stores the drawing as Base64 PNG text under BYTES and sets BYTES_CHECK to "1", which the
 * question settings screen reads to restore its draft with the drawing as the picture. CLEAR asks
 * before wiping the board. The variants (Draw2 and the MULTIPLE_CHOICE ones) change only the keys,
 * the screen they return to and their own dialog listeners.
 */
public class Draw extends AppCompatActivity {

    /** The board: its paint and current colour are set by the colour and stroke listeners. */
    public Board state;
    /** Content of the stroke width dialog (stroke_text, the seek bar and dialog_button). */
    public View contentView;
    /** The stroke width dialog. */
    public Dialog dialog;
    public int strokeWidth = 10;
    public int pendingStrokeWidth = 10;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw);

        state = (Board) findViewById(R.id.board);
        state.paint.setStrokeWidth(strokeWidth);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title());

        Button colourButton = (Button) findViewById(R.id.colour);
        Button strokeButton = (Button) findViewById(R.id.stroke);
        Button clearButton = (Button) findViewById(R.id.clear);
        Button saveButton = (Button) findViewById(R.id.save);

        colourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AmbilWarnaDialog(Draw.this, state.currentColor, colorListener()).dialog.show();
            }
        });
        strokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStrokeDialog();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Draw.this);
                builder.setTitle("CLEAR");
                builder.setMessage("Clear the whole board?");
                builder.setPositiveButton("YES", clearListener());
                builder.setNegativeButton("NO", keepListener());
                builder.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDrawing();
                AlertDialog.Builder builder = new AlertDialog.Builder(Draw.this);
                builder.setTitle("SAVED");
                builder.setMessage("The drawing has been saved as the picture.");
                builder.setPositiveButton("BACK TO QUESTION", settingsListener());
                builder.setNegativeButton("KEEP DRAWING", dismissListener());
                builder.show();
            }
        });
    }

    /**
     * Opens the stroke width dialog. The seek bar shows half its progress as the pending width;
     * OK applies it (the seek listener installs the OK action on each change).
     */
    public void showStrokeDialog() {
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(32, 32, 32, 32);
        TextView text = new TextView(this);
        text.setId(R.id.stroke_text);
        text.setText(String.valueOf(strokeWidth));
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(100);
        seekBar.setProgress(strokeWidth * 2);
        Button okButton = new Button(this);
        okButton.setId(R.id.dialog_button);
        okButton.setText("OK");
        panel.addView(text);
        panel.addView(seekBar);
        panel.addView(okButton);
        contentView = panel;

        dialog = new Dialog(this);
        dialog.setTitle("STROKE WIDTH");
        dialog.setContentView(contentView);
        // Until the bar moves there is no new width, so OK just closes the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        seekBar.setOnSeekBarChangeListener(strokeListener());
        dialog.show();
    }

    /**
     * Stores the board as Base64 PNG text under bytesKey() (and galleryKey() where the settings
     * screen reads its picture from there) and sets the check flag the settings screen restores by.
     */
    public void saveDrawing() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        state.bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        String encoded = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        SharedPreferences.Editor editor = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();
        editor.putString(bytesKey(), encoded);
        if (galleryKey() != null) {
            editor.putString(galleryKey(), encoded);
        }
        editor.putString(checkKey(), checkValue());
        editor.commit();
    }

    /** Wipes the board to white; the colour and stroke width stay. */
    public void clearCanvas() {
        state.clear();
    }

    public String title() {
        return "DRAW THE PICTURE";
    }

    public String bytesKey() {
        return "BYTES";
    }

    public String checkKey() {
        return "BYTES_CHECK";
    }

    public String checkValue() {
        return "1";
    }

    /** A further key that gets the drawing, or null for none. */
    public String galleryKey() {
        return null;
    }

    public AmbilWarnaDialog.OnAmbilWarnaListener colorListener() {
        return new DrawColorListener(this);
    }

    public SeekBar.OnSeekBarChangeListener strokeListener() {
        return new DrawStrokeSeekListener(this);
    }

    public DialogInterface.OnClickListener clearListener() {
        return new DrawDialogListener(this);
    }

    public DialogInterface.OnClickListener keepListener() {
        return new NoOpDialogClickListener(this);
    }

    public DialogInterface.OnClickListener settingsListener() {
        return new OpenSettingsListener3(this);
    }

    public DialogInterface.OnClickListener dismissListener() {
        return new DismissListener3(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving for the settings screen ends the board, as the quiz screens end on pause.
        finish();
    }

    /**
     * The drawing surface: a white bitmap that finger strokes are drawn onto with paint.
     */
    public static class Board extends View {
        public Paint paint;
        public int currentColor = Color.BLACK;
        public Bitmap board;
        public Canvas boardCanvas;
        public Path path = new Path();
        public float lastX, lastY;

        public Board(Context context) {
            super(context);
            setUp();
        }

        public Board(Context context, AttributeSet attrs) {
            super(context, attrs);
            setUp();
        }

        public void setUp() {
            paint = new Paint();
            paint.setColor(currentColor);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(10.0F);
        }

        /** The drawing so far; a blank white one when the board has not been laid out yet. */
        public Bitmap bitmap() {
            if (board == null) {
                onSizeChanged(Math.max(getWidth(), 300), Math.max(getHeight(), 300), 0, 0);
            }
            return board;
        }

        public void clear() {
            if (boardCanvas != null) {
                boardCanvas.drawColor(Color.WHITE);
            }
            path.reset();
            invalidate();
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w <= 0 || h <= 0) {
                return;
            }
            Bitmap old = board;
            board = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            boardCanvas = new Canvas(board);
            boardCanvas.drawColor(Color.WHITE);
            // A rotation keeps what was drawn.
            if (old != null) {
                boardCanvas.drawBitmap(old, 0, 0, null);
            }
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (board != null) {
                canvas.drawBitmap(board, 0, 0, null);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    path.reset();
                    path.moveTo(x, y);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(x, y);
                    bitmap();
                    boardCanvas.drawPath(path, paint);
                    path.reset();
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
