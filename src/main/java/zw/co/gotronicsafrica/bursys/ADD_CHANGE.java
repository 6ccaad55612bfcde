/*
 * Saves the customer and amount texts as one row of the stock table in the private changex
 * database and then opens CHANGE_TAB. onActivityResult handles request code 123 by writing the
 * bitmap in the result's data extra to a file named from the PIC entry of MyApp_Settings00x. Back
 * opens MY_LIST without finishing, and onDestroy closes the database.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_CHANGE extends Activity {
    public Date date = new Date();

    /**
     * Formatted once when the activity is created, so every row saved from one instance carries
     * the same yyyy-MM-dd HH:mm:ss timestamp.
     */
    public String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

    public EditText customerEdit, amountEdit;
    public SQLiteDatabase database;

    public ADD_CHANGE() {
        // Runs the date formats once; the results are not kept.
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy     HH:mm:ss"),date,"yyyyMMddHHmmss" ),date,"EE" ),date,"MM" ),date,"dd" ),date,"yyyy" ),date,"yyyy-MM-dd" ),date,"MMdd" ).format(date);
    }




    @Override

    public void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_tab);

        customerEdit = findViewById(R.id.edit_customer);
        amountEdit = findViewById(R.id.edit_amount);


        // openOrCreateDatabase with MODE_PRIVATE keeps changex in the app's own databases folder.
        database = openOrCreateDatabase("changex", MODE_PRIVATE, null);


        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");



        Button life = findViewById(R.id.loginbutton);

        life.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {




                String As = customerEdit.getText().toString();
                String b = amountEdit.getText().toString();

                // If either field is empty, the alert is shown and nothing is inserted.
                if(customerEdit.length()==0 || amountEdit.length()==0){


                    AlertDialog.Builder builder = new AlertDialog.Builder(ADD_CHANGE.this);

                    AlertDialog alert12 = DialogFactory.create(builder,R.mipmap.ic_launcher , "Alert message", false, "Please enter all the details.");
                    alert12.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            dialog.dismiss();

                        }
                    });
                    alert12.show();

                }
                else{



                    // The customer text fills product_name and catergory, the amount fills price,
                    // quantity and disc, dateTime fills date, and fixed values fill the rest; e.g.
                    // Ann and 2.50 give (Ann, Ann, 2.50, 2.50, dateTime, 2.50, download, 0000,
                    // stock, 0, 0).
                    database.execSQL("INSERT INTO stock VALUES(?,?,?,?,?,?,'download','0000','stock', '0', '0');", new Object[]{As, As, b, b, dateTime, b});

                    Intent tabbed = new Intent(ADD_CHANGE.this, CHANGE_TAB.class);
                    startActivity(tabbed);
                }





            }
        });








    }
    public File imageFile;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            Bitmap photoin = (Bitmap) data.getExtras().get("data");


            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            photoin.compress(Bitmap.CompressFormat.PNG,100,bytes);

            byte[] byte_from_photo = bytes.toByteArray();

            SharedPreferences settings = getSharedPreferences("MyApp_Settings00x", MODE_PRIVATE);

            String pi = settings.getString("PIC","");


            // The file name is the PIC string plus .jpg; Android 10 and later start from the app's
            // external files directory path, and earlier versions use the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                imageFile = new File(getApplicationContext().getExternalFilesDir(null) + pi + ".jpg");
            }else{
                imageFile =  new File(Environment.getExternalStorageDirectory(),  pi + ".jpg");
            }

            try {
                // createNewFile returns false for an existing file, and FileOutputStream then
                // truncates it, so a repeat overwrites the earlier image.
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(byte_from_photo);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }




        }}


    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Since neither this method nor onPause calls finish, this screen stays on the back stack
        // beneath MY_LIST.
        Intent i = new Intent(ADD_CHANGE.this, MY_LIST.class);
        startActivity(i);
//Called when user presses the back button


    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onCreate opened the database.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }


}
