/*
 * Stock entry screen. Creating it makes sure the stock table exists in the app-private stock_list
 * database. Both the form button and the back key lead to MY_LIST_STOCK, and only the lengths of
 * the six fields decide between an alert and moving on.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import app.ui.DateFormatUtils;

import app.ui.DialogFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Stock entry form with six fields. The button checks that each field is non-empty and then opens
 * MY_LIST_STOCK.
 */
public class ADD_STOCK extends Activity {

    @SuppressLint("GestureBackNavigation")
    public EditText edit_product_name;
    @SuppressLint("GestureBackNavigation")
    public EditText edit_desc;
    @SuppressLint("GestureBackNavigation")
    public EditText edit_price;
    @SuppressLint("GestureBackNavigation")
    public EditText edit_cat;
    @SuppressLint("GestureBackNavigation")
    public EditText edit_quantity;
    @SuppressLint("GestureBackNavigation")
    public EditText edit_date;
    /**
     * Holds the construction time; it is read only by the constructor.
     */
    public Date currentDate = new Date();

    public ADD_STOCK() {
        // Formats the current date with each pattern in turn; the results are not kept
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(
                DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"),
                currentDate, "dd/MM/yyyy     HH:mm:ss"), currentDate, "yyyyMMddHHmmss"), currentDate, "EE"),
                currentDate, "MM"), currentDate, "dd"), currentDate, "yyyy"), currentDate, "yyyy-MM-dd"),
                currentDate, "MMdd").format(currentDate);
    }

    /**
     * Replaces the default back behaviour: MY_LIST_STOCK is started and super is not called,
     * so this activity is not finished.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Each back press starts a new MY_LIST_STOCK on top of this activity, since neither intent
        // flags nor finish are used.
        startActivity(new Intent(ADD_STOCK.this, MY_LIST_STOCK.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.students_add);


        edit_product_name = findViewById(R.id.edit_product_name);
        edit_date = findViewById(R.id.edit_date);
        edit_desc = findViewById(R.id.edit_desc);
        edit_price = findViewById(R.id.edit_price);
        edit_quantity = findViewById(R.id.edit_quantity);
        edit_cat = findViewById(R.id.edit_cat);

        // The database and table are created if missing, and the connection is closed straight
        // away. With IF NOT EXISTS, an existing stock table keeps whatever columns it already has.
        SQLiteDatabase db3 = openOrCreateDatabase("stock_list", MODE_PRIVATE, null);
        // All eleven columns are text. Code reading this table must use these names as spelled,
        // including catergory and disc.
        db3.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        db3.close();


        final Button sendmessage = findViewById(R.id.loginbutton);
        sendmessage.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {


                String product_name = edit_product_name.getText().toString();
                String cat = edit_cat.getText().toString();
                String price = edit_price.getText().toString();
                String date = edit_date.getText().toString();
                String quantity = edit_quantity.getText().toString();
                String desc = edit_desc.getText().toString();



                // length counts characters, so a field holding only a space passes. Each of the
                // six fields needs at least one character to go on.
                if (edit_product_name.length() == 0||edit_cat.length() == 0||edit_price.length() == 0||edit_date.length() == 0||edit_quantity.length() == 0||edit_desc.length() == 0) {
                    final AlertDialog updateRequired = DialogFactory.create(new AlertDialog.Builder(ADD_STOCK.this), R.mipmap.ic_launcher, "Alert message", false, "Please enter student firstname and lastname first.");
                    // The only button, OK, dismisses the alert and leaves the entered text in
                    // place.
                    updateRequired.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    updateRequired.show();

                }

                else {
                    Intent intent = new Intent(ADD_STOCK.this, MY_LIST_STOCK.class);
                    // This activity stays on the back stack beneath the list.
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
