/*
 * Shows a fixed 960 by 960 artwork picture and lets the learner paint with a round brush on a
 * separate white sketch bitmap, then saves the sketch area as a JPEG and offers to share it.
 * onCreate loads the artwork, builds the sketch bitmap with its title, sets up the brush, the
 * thickness slider and preview, and the color palette. Touches on the artwork view come to
 * onTouch, which draws strokes into drawingCanvas. The brush paint is shared by the preview, the
 * palette and onTouch; each of them leaves its stroke width at brushSize. onClick either saves the
 * work or switches the brush color.
 */
package com.velnevik.princess;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * One activity acts as the listener for touches, slider changes and clicks. It needs the extras
 * "artworkId" (a drawable resource id) and "key" (the title) in its intent.
 */
public class Sketch2 extends MusicActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	/**
	 * The last drawn touch point. A value of 0 in either coordinate means no stroke is in
	 * progress, so a point lying exactly on x=0 or y=0 also reads as no previous point.
	 */
	public float lastX = 0;
	public float lastY = 0;

	public ImageView previewView;
	public Canvas drawingCanvas;
	public Paint brushPaint, captionPaint;
	/**
	 * The sketch surface that drawingCanvas writes into and previewView displays. Its size is the
	 * screen width by the screen height minus the bottom bar.
	 */
	public Bitmap drawingBitmap;	
	
	public Resources appResources;
	public LinearLayout thicknessLayout;
	public ImageView selectedColorView;
	

	public Paint backgroundPaint;
	public ImageView thicknessPreviewView;

	public Canvas thicknessPreviewCanvas;

	public Bitmap thicknessPreviewBitmap;

    /**
     * Brush diameter in pixels. It is replaced in onCreate by 20dp and later by the slider.
     */
    public float brushSize = 8;
    /**
     * Stays true only on large or extra-large screens. It picks 90dp or 60dp as the space kept out
     * of the drawing height.
     */
    public Boolean isTablet = true;
    /**
     * Color resource ids, one palette swatch each, in display order. The first entry is the
     * starting brush color.
     */
    public int[] paletteColors = {
    		R.color.picker_4,
    		R.color.picker_3,
    		R.color.picker_5,
    		R.color.picker_6,
    		R.color.picker_7,
    		R.color.picker_8,
    		R.color.picker_9,
    		R.color.picker_10,
    		R.color.picker_11,
    		R.color.picker_12,
    		R.color.picker_13,
    		R.color.picker_14,
    		R.color.picker_15,
    		R.color.picker_16,
    		R.color.picker_1,
    		R.color.picker_17,
    		R.color.picker_2,
    };
    public String learnerName;
    public String artworkTitle;
    
    /** Called when the activity is first created. */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appResources = getResources();
        Bundle extras 			= getIntent().getExtras();
        // getExtras() is used without a null check, so the activity must be started with these
        // extras.
        int wishId				= extras.getInt("artworkId");//resource id of the picture
        artworkTitle = extras.getString("key");
        
        Context ctx = getApplicationContext();    
        
        
		final boolean isXLargeTablet = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
		        == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		final boolean isLargeTablet = (ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
		        == Configuration.SCREENLAYOUT_SIZE_LARGE;
		
		if (isXLargeTablet || isLargeTablet) {
			// on a large screen device ...
        	setContentView(R.layout.sketch_phone);
        }

        else {
        	// on a smaller screen device ...
        	setContentView(R.layout.sketch_phone);
        	isTablet = false;
        }
        

        
    
        // Now on to the actual picture      
        Display display 		= getWindowManager().getDefaultDisplay();
        Point size 				= new Point();
        display.getSize(size);
        int width 				= size.x;
        // For example, a 720x1280 screen at density 2 with 60dp kept out gives a height of 1280 -
        // 120 = 1160 pixels.
        int height				= size.y - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isTablet == true? 90 : 60, appResources.getDisplayMetrics());          
        float scale				;
        ImageView artworkImageView 	= (ImageView) this.findViewById(R.id.imageView1);
       
        getResources().getDrawable(wishId);
        // The artwork is always treated as 960x960, whatever the real size of the decoded
        // drawable. The bitmap is stretched into this rectangle.
        RectF artworkSize			= new RectF(0,0,960,960);// fixed size of the artwork
        if((int)artworkSize.width()==0 || (int)artworkSize.height()==0)
        {
        	artworkSize.width();
        	artworkSize.height();
        }
        if((int)artworkSize.width()!=0 && (int)artworkSize.height()!=0)
        {
            float artworkWidth 			= artworkSize.width();
        	float artworkHeight			= artworkSize.height();
        	RectF displayedArtworkSize;
        	
        	// On the 720x1160 example the scale is min(720/960, 1160/960) = 0.75, so the artwork
        	// becomes 720x720. The upscale test below then fails because 720 is not less than 720.
        	if((artworkWidth > width || artworkHeight > height) && width > 0 && height>0){
        		// The side that overflows most sets the scale, so the artwork fits both ways.
        		scale 			= Math.min(width/artworkWidth, height/artworkHeight);
        		artworkWidth 	*= scale;
        		artworkHeight	*= scale;
                displayedArtworkSize = new RectF(0,0,artworkWidth, artworkHeight);
        	}
           else{
           		displayedArtworkSize = artworkSize;
           }
        
           // Runs only when both sides are strictly smaller than the space. A square artwork, as
           // here, takes the else branch and is scaled by height alone.
           if((artworkWidth < width && artworkHeight < height) && width > 0 && height > 0){
        	   if(artworkWidth > artworkHeight){
        		   scale 			= width/artworkWidth;
        		   artworkWidth 	*= scale;
                   artworkHeight	*= scale;                       
            
        	   }
        	   else{
        		   scale 			= height/artworkHeight;
        		   artworkWidth 	*= scale;
        		   artworkHeight	*= scale;                       
        	   }
        	   displayedArtworkSize = new RectF(0,0,artworkWidth, artworkHeight);
           }
           
           Bitmap artworkBitmap = BitmapFactory.decodeResource(ctx.getResources(),wishId);
        
           Bitmap.Config sketchBitmapConfig = artworkBitmap.getConfig();
           if(sketchBitmapConfig == null){
               sketchBitmapConfig = Bitmap.Config.ARGB_8888;
           }
           
           // drawBitmap with a null source rectangle stretches the whole decoded picture into
           // displayedArtworkSize on this new ARGB_8888 bitmap.
           Bitmap artworkBitmapZoomed = Bitmap.createBitmap((int)artworkWidth, (int)artworkHeight,Bitmap.Config.ARGB_8888);
           Canvas artworkCanvasZoomed = new Canvas(artworkBitmapZoomed);
           artworkCanvasZoomed.drawBitmap(artworkBitmap, null, displayedArtworkSize,null);
           
           artworkImageView.setImageBitmap(artworkBitmapZoomed);
        	// Strokes come from touches on the artwork view, but they land in drawingBitmap at the
        	// same x and y.
        	artworkImageView.setOnTouchListener(this);
        }
       
       //All the Drawing follows...
        previewView 	= (ImageView) this.findViewById(R.id.imageView2);        
        // The sketch surface is filled white, then the title is drawn at (20,50) in 40px text with
        // the asset font, before it is shown.
        drawingBitmap =	Bitmap.createBitmap(
        	    width, height,
        	    Bitmap.Config.ARGB_8888);
        
        drawingCanvas =	new Canvas(drawingBitmap);            
	       Paint whitePaint 				= new Paint();
	   		Paint pincil 					= new Paint();
	        captionPaint 				= new Paint();
			whitePaint.setColor(Color.WHITE);
			pincil.setColor(Color.parseColor("#803932"));
			captionPaint.setColor(Color.BLUE);
		    pincil.setTextSize(40);
			
			captionPaint.setTextSize(20);
		    drawingCanvas.drawPaint(whitePaint);
		    
		    // The learner's name comes from the app's private settings. It falls back to
		    // "unregistered learner" and is used for the caption, the save folder and the share
		    // text.
		    SharedPreferences pref = getApplication().getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
		    learnerName = pref.getString("NAME", "unregistered learner");
		    
		    final Typeface myTypeface = Typeface.createFromAsset(getApplication().getAssets(), "fonts/first.ttf");	
			pincil.setTypeface(myTypeface);
        	drawingCanvas.drawText(artworkTitle, 20, 50, pincil);
	        previewView.setImageBitmap(drawingBitmap);   
	        
	        
	     // Define the brush and canvas image
	        brushPaint 	= new Paint();
	        // FILL_AND_STROKE lets one paint serve both ways: with stroke width 0 a circle has
	        // radius exactly brushSize/2, and with width brushSize a line is as wide as the dot.
	        brushPaint.setColor(getResources().getColor(paletteColors[0]));// default color on entering the interface
	        brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	        brushPaint.setAntiAlias(true);
	        backgroundPaint	= new Paint();
			
	        backgroundPaint.setColor(getResources().getColor(R.color.purple_500));
	        backgroundPaint.setAntiAlias(true);
	        backgroundPaint.setStyle(Paint.Style.FILL);
	        
	     // Get a reference to the slider and set the listener
	        SeekBar thickSlider = (SeekBar) findViewById(R.id.thicknessSlider);
	        thickSlider.setOnSeekBarChangeListener(this);
	        
	        
	     // Get a reference to the preview and set up the bitmap and canvas
	        thicknessPreviewView 	 = (ImageView) findViewById(R.id.thicknessImage);
	        // The thickness preview is a 60dp by 40dp bitmap filled with backgroundPaint, with one
	        // brush dot drawn on it.
	        thicknessPreviewBitmap = Bitmap.createBitmap(
	        			        		dpToPixels(60), dpToPixels(40),
	        			        		Bitmap.Config.ARGB_8888);
	        thicknessPreviewCanvas = new Canvas(thicknessPreviewBitmap);
	        thicknessPreviewView.setImageBitmap(thicknessPreviewBitmap);
	        thicknessLayout	= (LinearLayout)findViewById(R.id.thicknessLayout);
			// This must be set before updateThicknessPreview. That call also sets the brush stroke
			// width that onTouch relies on.
			brushSize		= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, appResources.getDisplayMetrics());
			updateThicknessPreview();
	        
	        // Listen for clicks on the save button
	        ImageButton saveButton = (ImageButton)findViewById(R.id.saveButton);
	        saveButton.setOnClickListener(this);
		
	     // Get the palette and add the color buttons, the first one selected
			colorContainer = (LinearLayout)this.findViewById(R.id.colors);
			 // colorContainer must be assigned before this loop because addColorSwatch adds to it.
			 // Only index 0 starts selected, which also sets selectedColorView.
			 for(int i=0; i<paletteColors.length; i++){
				 if (i == 0) 
					 addColorSwatch(paletteColors[i], true);
				 else 
					 addColorSwatch(paletteColors[i], false);
			 }
    }
    
    
    /**
     * The palette row that the swatch views are added to.
     */
    public LinearLayout colorContainer;
    /**
     * The save button is checked by id. Any other click is treated as a palette swatch, since the
     * only other views given this listener are made in addColorSwatch.
     */
    @Override
	public void onClick(View view) {

    	Bundle extras 			= getIntent().getExtras();
    	
		if(view.getId()==R.id.saveButton){
		    	RelativeLayout sketchContainer = (RelativeLayout)findViewById(R.id.sketchContainer);
		    	
		    	sketchContainer.setDrawingCacheEnabled(true);
		    	 artworkTitle = extras.getString("key"); 
		    	Date cal 		= new Date();    
		       	SimpleDateFormat curMonthFormat 	= new SimpleDateFormat("dd/MM/yyyy      HH:mm:ss");
		        final String sketchDateTime 			= curMonthFormat.format(cal);
		         
		    	// The caption is painted onto the sketch bitmap itself, so it ends up in the saved
		    	// image. Each press of Save paints another caption at the same spot.
		    	drawingCanvas.drawText("By "+learnerName+" on "+sketchDateTime, 20, 100, captionPaint);
		    	// The cache is destroyed and rebuilt after the caption is drawn, so the captured
		    	// bitmap includes it.
		    	sketchContainer.destroyDrawingCache();
		    	sketchContainer.buildDrawingCache();
		    	
		    	//saving the pic first
		    	
		        File root = Environment.getExternalStorageDirectory();        
		        // From Android 10 the work is kept in the app's own external files directory; the learner's folder is made first.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) root = getExternalFilesDir(null);
		        // Makes the learner's folder under the chosen root, together with any missing
		        // parents.
		        new File(root, learnerName).mkdirs();
		         
		        // A second-resolution timestamp names the file, such as 20240105-143012.jpg. Two
		        // saves in the same second would use the same name.
		        SimpleDateFormat fileNameFormat 			= new SimpleDateFormat("yyyyMMdd-HHmmss");
		        String sketchFileName 			= fileNameFormat.format(new Date());
		    	
		        Bitmap artworkBitmap = sketchContainer.getDrawingCache();
		        FileOutputStream out;
		        
		        try {

		        	// The file goes into a folder named after the learner under external storage.
		        	// If that folder is absent, a dialog tells the learner the work was not
		        	// saved.
		        	out = new FileOutputStream(new File(root,"/"+learnerName+"/"+sketchFileName+".jpg"));

		        	// Quality 100 is the highest JPEG quality. The drawing cache is the whole
		        	// sketchContainer, not only drawingBitmap.
		        	artworkBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		        	
		        	out.flush();
		        	out.close();
		        	
		        	//Show alert of saving success
			    	//and ask whether to share
		        	
		        	AlertDialog.Builder alertDialogB = new AlertDialog.Builder(this);
		            alertDialogB.setMessage("Your work has been saved.");
		            
		            // This points to the same path the stream wrote to, so the share action sends
		            // the file just saved.
		            final File sketchFile = new File(root,"/"+learnerName+"/"+sketchFileName+".jpg");
		            
		            alertDialogB.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        	    public void onClick(DialogInterface dialog, int which) {
		        	    }
		            });
		            //add neutral button 
		            
		            alertDialogB.setNeutralButton("Show your teacher", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                	
			        		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			        		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This exercise was done by "+learnerName+" on "+sketchDateTime);
			        		// The file is exposed through a FileProvider whose authority is the
			        		// package name plus ".provider". The read grant flag lets the chosen
			        		// app open it.
			        		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(Sketch2.this, getPackageName() + ".provider", sketchFile));
			        		emailIntent.setType("image/jpeg");
			        		emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			        		startActivity(Intent.createChooser(emailIntent, "Submit your work to your teacher using"));
		                }
		            });
		            
		            alertDialogB.show();
		        	 	            
		        } catch (IOException e) {
		        	e.printStackTrace();
		        	new AlertDialog.Builder(this).setMessage("Your work could not be saved.").setPositiveButton("OK", null).show();
		        }

		}
		
		else{
			// Update the selected color
			selectedColorView.setImageResource(R.drawable.color_circle);
			// The old swatch has just been reset to the plain circle; the clicked view now becomes
			// the selected one.
			selectedColorView = (ImageView)view; 
			selectedColorView.setImageResource(R.drawable.color_circle_selected);		
	        // The tag holds the color resource id as a decimal string, set in addColorSwatch. It
	        // is parsed back and resolved to a color.
	        brushPaint.setColor(getResources().getColor(Integer.parseInt((String)selectedColorView.getTag())));
			updateThicknessPreview();
		}
	}

	/**
	 * Maps slider progress to a diameter of progress*0.2 + 10 dp. For example, progress 50 gives
	 * 20dp, which is 40 pixels at density 2, and progress 0 gives 10dp.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int newSize,
			boolean fromUser) {
		brushSize		= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, newSize*0.2f + 10, appResources.getDisplayMetrics());			
		updateThicknessPreview();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
	/**
	 * Adds one palette view whose background is the given color resource and whose tag is its id.
	 * With selected true it gets the selected circle image and becomes selectedColorView.
	 */
	public void addColorSwatch(int color, boolean selected){
		

        // Create a button for the new color
        ImageView swatch = new ImageView(this);
        swatch.setLayoutParams(new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT));
        swatch.setBackgroundColor(getResources().getColor(color));
        swatch.setOnClickListener(this);
        // Set the circle visual indicator image
        if(selected){
            swatch.setImageResource(R.drawable.color_circle_selected);
        	selectedColorView = swatch;
        }
        else{
        	swatch.setImageResource(R.drawable.color_circle);
        }
        
        
        // Store the color of the button
        swatch.setTag(Integer.toString(color));
        // Add the button to the palette
        colorContainer.addView(swatch);
	}
	
	/**
	 * Converts dp to pixels with the screen density and truncates the result. For example, 60dp at
	 * density 1.5 gives 90.
	 */
	public int dpToPixels(int dpValue) {
	    return (int) TypedValue.applyDimension(
	    	    	TypedValue.COMPLEX_UNIT_DIP,
	    	    		dpValue, appResources.getDisplayMetrics()
	    	    );
	}
	
    // Scale and redraw thickness preview
    public void updateThicknessPreview(){
    	// Repaints the whole preview background, then draws a dot of the current size and color
    	// centered horizontally, with its top edge at the top. A diameter over 40dp runs past the
    	// bottom edge.
    	thicknessPreviewCanvas.drawPaint(backgroundPaint);
		float xPos 				= dpToPixels(60)/2.0f;
		float yPos 				= brushSize/2.0f;
		// The stroke width is set to 0 so the filled circle has radius exactly brushSize/2. It is
		// restored to brushSize afterwards, which line drawing expects.
		brushPaint.setStrokeWidth(0);
		thicknessPreviewCanvas.drawCircle(xPos, yPos, brushSize/2.0f, brushPaint);
		brushPaint.setStrokeWidth(brushSize);
    	thicknessLayout.invalidate();
    }
    
	/**
	 * Uses only the first pointer. It returns true for every action, so the view keeps receiving
	 * the rest of the gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent me) {//THE core of the controls
		// Calculate the x and y touch point on the sketch
		float touchX = me.getX(0);
		float touchY = me.getY(0);
		
		// Switch depending on the motion type
		switch(me.getActionMasked()){
		// A tap with no movement still leaves a round dot of the brush diameter.
		case MotionEvent.ACTION_DOWN:
			// Remember the touch position and draw a dot there
			lastX = touchX;
			lastY = touchY;
			brushPaint.setStrokeWidth(0);
			drawingCanvas.drawCircle(touchX, touchY, brushSize/2.0f, brushPaint);
			brushPaint.setStrokeWidth(brushSize);	
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// A move or up with no stroke in progress draws nothing.
			if(lastX != 0.0f && lastY != 0.0f){
				// Batched historical points are replayed in order, each joined to the previous
				// one. Fast strokes therefore follow the finger instead of jumping straight to the
				// newest point.
				if (me.getHistorySize() > 0) {
					for(int h=0; h<me.getHistorySize(); h++){
						float historyX = me.getHistoricalX(h);
						float historyY = me.getHistoricalY(h);
						Path path = new Path();
						path.moveTo(lastX, lastY);
						path.lineTo(historyX, historyY);
						drawingCanvas.drawPath(path, brushPaint);
						brushPaint.setStrokeWidth(0);
						drawingCanvas.drawCircle(historyX, historyY, brushSize/2.0f, brushPaint);
						brushPaint.setStrokeWidth(brushSize);
						lastX = historyX;
						lastY = historyY;
					}
				}//now line from there to absolutes
				
				// The final segment reaches the current point. The dot after it rounds the joint
				// so wide lines show no gaps at corners.
				drawingCanvas.drawLine(lastX, lastY, touchX, touchY, brushPaint);
				brushPaint.setStrokeWidth(0);
				//the brush of this height helps to create a circle the width of the brush
				//to make a continuous line at the corners
				drawingCanvas.drawCircle(touchX, touchY, brushSize/2.0f, brushPaint);
				brushPaint.setStrokeWidth(brushSize);
				view.invalidate();
			}
			// A move keeps the stroke going from here. An up ends it by resetting the sentinel.
			if (me.getActionMasked() == MotionEvent.ACTION_MOVE) {
				lastX = touchX;
			    lastY = touchY;
			} else{

					lastX = 0.0f;
					lastY = 0.0f;

			}
			return true;
		// Cancel and other actions end any stroke without drawing.
		default:
			lastX = 0.0f;
			lastY = 0.0f;
			return true;
		}
	}
}
