package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import zw.co.gotronicsafrica.bursys.IntentPartieGagne;
import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Jigsaw view: the image is cut into a grid of pieces that the user drags onto their home
 * positions. The list order is the Z order: index 0 is drawn last, so it appears on top.
 */
public class PuzzleView extends View implements TextToSpeech.OnInitListener
{

    public List<PuzzlePiece> pieces = new LinkedList<PuzzlePiece>();
    public PuzzlePiece selectedPiece = null;
    public int touchOffsetX;
    public int touchOffsetY;
    /**
     * Overwritten with rows * cols - 1 once the pieces are built. It keeps this 8 if no image was
     * decoded, because then no pieces are built.
     */
    public int piecesLeft = 8;
    public int difficulty = 1;
    /**
     * When true, every piece is drawn at its home position and the finished screen is not
     * launched.
     */
    public boolean showingTarget = false;
    public int artworkId;
    public int artworkAudio;
    public int artworkAudio2;
    public TextToSpeech tts;
    public Bitmap image;
    public boolean randomScatter;
    private boolean finishLaunched = false;
    private String textToSpeak;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // 1. Get the X, Y coordinates of the current location of the user's
        // finger on the screen. The Y coordinate starts from 0 at the top of
        // the screen and gets larger as you move down toward the bottom.
        // The X coordinate starts from 0 on the left corner and increases 
        // as you move toward the right side of the screen

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getActionMasked())
        {
             // 2. Did the user touch the screen?
            case MotionEvent.ACTION_DOWN:
                selectedPiece = null;

                // 3. Find which piece the user has selected. Look at all the pieces,
                // find the piece the user touched (if any) and put
                // this piece at the top of the list (of pieces) so that it is drawn on top of
                // the other pieces.
                for (PuzzlePiece piece : pieces)
                {
                    // Strict comparisons mean a touch exactly on a piece edge misses it. The loop
                    // stops at the topmost hit, so a placed piece on top keeps an unplaced piece
                    // beneath it from being selected.
                    if (x > piece.x && x < piece.x + piece.bitmap.getWidth()
                            && y > piece.y && y < piece.y + piece.bitmap.getHeight())
                    {
                        if (!piece.placed)
                            selectedPiece = piece;
                        break;
                    }
                }
                if (selectedPiece != null)
                {
                    // Offset of the finger inside the piece, so the piece follows the finger
                    // instead of jumping its corner to the touch point.
                    touchOffsetX = x - selectedPiece.x;
                    touchOffsetY = y - selectedPiece.y;
                    pieces.remove(selectedPiece);
                    pieces.add(0, selectedPiece); // the piece we just moved is now at the top
                    return true;
                } else
                {
                    // Returning false on ACTION_DOWN means this view receives no further events
                    // for this gesture.
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (selectedPiece != null)
                {
                     // 5.  Set the selected piece to the location where the user's finger is on the
                    // screen.
                    x = (int) event.getX();
                    y = (int) event.getY();
                    selectedPiece.x = x - touchOffsetX;
                    selectedPiece.y = y - touchOffsetY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:   //  ACTION_UP
                // 6. Is there a piece selected?
                if (selectedPiece != null)
                {
                    // 7. Set the x and y coordinates of the piece the use is moving.
                    x = (int) event.getX();
                    y = (int) event.getY();
                    selectedPiece.x = x - touchOffsetX;
                    selectedPiece.y = y - touchOffsetY;

                     // 8. Is the user placing the piece close to the right position?
                    //MARGIN
                    int drop_zone = 18;
                    
                    if (selectedPiece.x > selectedPiece.homeX - drop_zone
                            && selectedPiece.x < selectedPiece.homeX + drop_zone)
                    {
                        if (selectedPiece.y > selectedPiece.homeY - drop_zone
                                && selectedPiece.y < selectedPiece.homeY + drop_zone)
                        {
                            // If user placed the piece in the right place, then make sure all
                            // pieces are in the correct graphics 'Z' order. This piece should 
                            // now be at the bottom.
                            pieces.remove(selectedPiece);
                            pieces.add(selectedPiece);
                            // Moving the piece to its exact home makes the finished image line up
                            // without gaps.
                            selectedPiece.x = selectedPiece.homeX;
                            selectedPiece.y = selectedPiece.homeY;
                            selectedPiece.placed = true;
                            piecesLeft--;
                        }
                    }
                    selectedPiece = null;
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);
        // The cast requires pieces to stay a LinkedList.
        Iterator iter = ((LinkedList) pieces).descendingIterator();

        // Draw the pieces in reverse order, so we paint the pieces at 
        // the beginning of our list (pieces list) above the others.
        while (iter.hasNext())
        {
            PuzzlePiece piece = (PuzzlePiece) iter.next();
            Bitmap b = piece.bitmap;
            // Each piece is copied into a bitmap 4 px larger with a 2 px transparent margin. The
            // visible image therefore sits 2 px right of and below the piece's x and y.
            Bitmap b2 = Bitmap.createBitmap(b.getWidth() + 4, b.getHeight() + 4, b.getConfig());
            Canvas bitmapCanvas = new Canvas(b2);
            bitmapCanvas.drawColor(Color.TRANSPARENT);
            bitmapCanvas.drawBitmap(piece.bitmap, 2, 2, null);

            if (showingTarget)
                canvas.drawBitmap(b2, piece.homeX, piece.homeY, null);
            else
                canvas.drawBitmap(b2, piece.x, piece.y, null);
        }

        // Extras keys are case-sensitive and differ from the field names; for example,
        // artworkAudio is sent as "artworkaudio".
        if (piecesLeft == 0 && !showingTarget && !finishLaunched)
        {
            finishLaunched = true;
            Intent intent = new Intent(getContext(), IntentPartieGagne.class);
            intent.putExtra("artworkId", artworkId);
            intent.putExtra("artworkaudio", artworkAudio);
            intent.putExtra("artworkaudio2", artworkAudio2);
            intent.putExtra("DIFFICULTE", difficulty);

            ((Activity) getContext()).startActivityForResult(intent, 0);
            // The puzzle screen ends as the finished screen opens, so the board is not left behind it.
            ((Activity) getContext()).finish();
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {

        if (image != null && pieces.isEmpty())
        {
            // The fit uses the view size less 2 px and keeps the aspect ratio. For example, a
            // 1002x802 view and a 500x200 image give ratios 2.0 and 4.0, so width stays 1000 and
            // height becomes 400.
            width = width - 2;
            height = height - 2;
            int viewWidth = width;
            int viewHeight = height;
            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            float widthRatio = viewWidth / (float) imageWidth;
            float heightRatio = viewHeight / (float) imageHeight;
            if (widthRatio <= heightRatio)
                height = (int) (imageHeight * widthRatio);
            else
                width = (int) (imageWidth * heightRatio);

            image = Bitmap.createScaledBitmap(image, width, height, true);

            int rows;
            int cols;
            // Difficulty 0, 1 and any unknown value give 2x2; 2 gives 3x3, and 3 gives 4x4.
            switch (difficulty)
            {
                case 0:
                    rows = 2;
                    cols = 2;
                    break;
                case 1:
                    rows = 2;
                    cols = 2;
                    break;
                case 2:
                    rows = 3;
                    cols = 3;
                    break;
                case 3:
                    rows = 4;
                    cols = 4;
                    break;
                default:
                    rows = 2;
                    cols = 2;
                    break;
            }
            piecesLeft = rows * cols;

            Random rand = new Random();

            int w = image.getWidth();
            int h = image.getHeight();

            for (int i = 0; i < rows; i++)
            {
                for (int j = 0; j < cols; j++)
                {
                    // Integer division drops the remainder. A 1000 px wide image in 3 columns
                    // gives 333 px pieces covering 999 px, so up to cols-1 px on the right, and
                    // rows-1 px at the bottom, belong to no piece.
                    int piecewidth = w / cols;
                    int pieceheight = h / rows;

                    // Home positions equal the piece's offset in the scaled image, which is placed
                    // at the view's top-left.
                    int xCoord = j * piecewidth;
                    int yCoord = i * pieceheight;

                    Bitmap pieceImage = Bitmap.createBitmap(image, xCoord, yCoord, piecewidth, pieceheight);

                    // nextInt needs a positive bound, so random scatter requires the view to be
                    // wider and taller than one piece. Otherwise pieces start on a staircase of
                    // j*50 + i*200 on both axes; for example, row 1, column 2 starts at (300,
                    // 300).
                    if (randomScatter)
                    {
                        int startx = rand.nextInt(getWidth() - piecewidth);
                        int starty = rand.nextInt(getHeight() - pieceheight);
                        pieces.add(new PuzzlePiece(pieceImage, startx, starty, xCoord, yCoord));
                    } else
                        pieces.add(new PuzzlePiece(pieceImage, j * 50 + i * 200, j * 50 + i * 200, xCoord, yCoord));
                }
            }
            // When the list was empty before, index 0 is the top-left piece with home (0, 0). It
            // starts placed and is moved to the end of the list so it is drawn beneath the rest.
            // piecesLeft counts only the other pieces, e.g. 9 - 1 = 8 for 3x3.
            PuzzlePiece firstPiece = pieces.get(0);
            firstPiece.x = 0;
            firstPiece.y = 0;
            firstPiece.placed = true;
            piecesLeft--;
            pieces.remove(firstPiece);
            pieces.add(firstPiece);
        }
    }

    public PuzzleView(Context context, int diff, int ArtworkId, int audio, int audio2, boolean scatter)
    {
        super(context);

        difficulty = diff;
        artworkId = ArtworkId;
        artworkAudio = audio;
        artworkAudio2 = audio2;

        // This view is the init listener; onInit runs once the engine reports its status.
        tts = new TextToSpeech(context, this);

        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        try
        {

            // The PICTURES preference names a file under assets/images/. The same string is passed
            // to speech below.
            istr = assetManager.open("images/"+context.getSharedPreferences("MyApp_Settings00xbn",context.MODE_PRIVATE).getString("PICTURES",""));
        } catch (IOException e)
        {
            // a missing asset leaves the stream null
        }


                         String mKey="PICTURES";
                         SharedPreferences mPrefs = context.getSharedPreferences("MyApp_Settings00xbn",context.MODE_PRIVATE);
                         String text = mPrefs.getString(mKey, "");
                         String tosay=text;

		// speak out the text that we want to convert to speech

textToSpeak = tosay;


        image = BitmapFactory.decodeStream(istr);
        if (istr != null)
        {
            try
            {
                istr.close();
            } catch (IOException e)
            {
                // nothing to do if closing fails
            }
        }
        randomScatter = scatter;
        setBackgroundResource(R.drawable.bg_class);

    }

    @Override
    public void onInit(int status)
    {
        if (status == TextToSpeech.SUCCESS)
        {
            // The language is set only after a successful init. A missing or unsupported UK locale
            // is only logged.
            int result = tts.setLanguage(Locale.UK);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED)
            {
                Log.e("TTS", "This Language is not supported");
            }
            if (textToSpeak != null)
                tts.speak(textToSpeak, TextToSpeech.QUEUE_FLUSH, null);
        } else
        {
            Log.e("TTS", "Initilization Failed!");
        }

    }

}
