/*
 * Profit calculator screen: a button press reads sell price, buy price and quantity from three
 * fields, shows an alert if any is empty or fails to parse, and otherwise writes the total profit
 * or loss into the action bar title. Each pause also writes a fixed value into a shared preference
 * file.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import zw.co.gotronicsafrica.studsys66666.R;

public class CALCULATOR extends AppCompatActivity {

	public Date createdDate = new Date();

	public EditText sellInput;
	public EditText buyInput;
	public EditText quantityInput;

	public CALCULATOR() {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-M-d");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "dd/MM/yyyy     HH:mm:ss");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "yyyyMMddHHmmss");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "EE");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "MM");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "dd");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "yyyy");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "yyyy-MM-dd");
		sdf = DateFormatUtils.formatDate(sdf, createdDate, "MMdd");
		sdf.format(createdDate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator);
        
        // The three fields are looked up once here, after setContentView, and the click handler
        // reads them again on every press.
        sellInput = (EditText)findViewById(R.id.edit_sell);
        buyInput = (EditText)findViewById(R.id.edit_buy);
        quantityInput = (EditText)findViewById(R.id.edit_quantity);
        
			Button android_login = (Button) findViewById(R.id.loginbutton);
			android_login.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final String quantity=quantityInput.getText().toString();
					final String sell=sellInput.getText().toString();
					final String buy=buyInput.getText().toString();
					// Only text length is checked, so a field of spaces passes here but fails
					// parsing below: Double.valueOf trims it to an empty string and rejects it,
					// and Integer.parseInt rejects spaces.
					if(sellInput.length()==0||buyInput.length()==0||quantityInput.length()==0){
						AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(CALCULATOR.this), R.mipmap.ic_launcher,   "Alert message",false,
								"Please enter all the details.");

						alertDialog
								.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						alertDialog.show();

					}else{
						
						final Double buying;
						final Double selling;
						int qty;
						try {
							buying=Double.valueOf(buy);
							selling=Double.valueOf(sell);
							// Quantity must be a whole number, so "2.5" throws here, shows the
							// invalid-number alert and returns before any calculation.
							qty=Integer.parseInt(quantity);
						} catch (NumberFormatException e) {
							AlertDialog invalidDialog = DialogFactory.create(new AlertDialog.Builder(CALCULATOR.this), R.mipmap.ic_launcher,   "Alert message",false,
									"Please enter valid numbers.");
							invalidDialog
									.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
							invalidDialog.show();
							return;
						}
						// Equals (sell - buy) times quantity: with sell 5, buy 3 and quantity 4
						// this is 20.0 - 12.0 = 8.0, shown as "$8.0 PROFIT".
						Double profit=selling*qty-buying*qty;
						// The sign is read from the text of the double, so zero counts as profit;
						// with sell 3, buy 5 and quantity 1 the text is "-2.0" and the title
						// becomes "$-2.0 LOSS", minus sign kept.
						if(String.valueOf(profit).contains("-")){
							
							getSupportActionBar().setTitle("$"+profit+" LOSS");
						}else{
							
							getSupportActionBar().setTitle("$"+profit+" PROFIT");
						}
					}
		           }});
			
		
	}
	   @Override
	    public void onPause() {
	        super.onPause();
	    
			// Every pause overwrites PICTURE1 in MyApp_Settings00x with "download"; commit writes
			// it before onPause returns.
			SharedPreferences settings = getSharedPreferences("MyApp_Settings00x", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("PICTURE1", "download");
			editor.commit();
	        
	    }
	

	
}
