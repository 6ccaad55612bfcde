/*
 * Form for adding a stock item, with name, category, description, prices, quantity and a camera
 * photo, to the stock table of shop.db. Tapping the image starts the camera after saving the
 * item's image base name in the PIC setting; onActivityResult reads that name back and writes the
 * returned bitmap to a file. Saving checks the fields and requires that an image file for the same
 * name and category already exists. It then parses the numbers, computes the profit and inserts
 * one row before opening MY_LIST. The database is opened in onCreate and closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class ADD_LIST extends Activity {
    /**
     * Each form field is read as text at save time. The only checks are that it is non-empty, that
     * the two prices contain no comma, and that the number fields parse.
     */
    public EditText productName;
    public EditText description;
    public ImageView imageView;
    /**
     * Set by both the camera result and the save handler, each building the path from the same
     * name-and-category pattern.
     */
    public File imageFile;

    public EditText price;
    public EditText quantity;
    public EditText category;
    public EditText buyingPrice;

    public Date date = new Date();
    /**
     * Formatted once when the activity object is created, so every row saved from one instance
     * carries that time rather than the moment SAVE was pressed.
     */
    public String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    public SQLiteDatabase database;

    public ADD_LIST() {
        DateFormatUtils.formatDate(DateFormatUtils.formatDate(DateFormatUtils
                        .formatDate(DateFormatUtils.formatDate(DateFormatUtils
                                        .formatDate(DateFormatUtils.formatDate(DateFormatUtils
                                                        .formatDate(new SimpleDateFormat(
                                                                "dd/MM/yyyy     HH:mm:ss"), date,
                                                                "yyyyMMddHHmmss"), date, "EE"), date,
                                        "MM"), date, "dd"), date, "yyyy"), date, "yyyy-MM-dd"),
                date, "MMdd").format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera request 123 with RESULT_OK is handled. A cancelled capture writes no file,
        // so SAVE keeps asking for a photo.
        if (requestCode == 123 && resultCode == RESULT_OK) {

            // The capture intent carries no output URI, so the camera returns only a small bitmap
            // in the "data" extra.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The bitmap is encoded as PNG, for which the quality value is ignored, and these
            // bytes are what the .jpg file below holds.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            final byte[] byteA = bytes.toByteArray();

            SharedPreferences sp2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);

            // PIC was stored by the click that launched the camera, so the photo gets the name and
            // category typed at that moment.
            String path = sp2.getString("PIC", "");

            // On Android 10 and later the name is appended straight onto the app-specific
            // directory's path with no separator. The save handler builds the identical string, so
            // its existence check finds this file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                imageFile = new File(
                        getApplicationContext().getExternalFilesDir(null)
                                + path + ".jpg");

            } else {
                String path2 = path + ".jpg";
                imageFile = new File(
                        Environment.getExternalStorageDirectory(), path2);
            }

            try {
                // createNewFile leaves an existing file alone, and the stream below truncates it,
                // so retaking a photo for the same item replaces it.
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.write(byteA);
                fos.flush();
                fos.close();
                // The preview is shown only after the write succeeded; an IOException leaves it
                // unchanged and is only printed.
                imageView.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {
        // Back opens MY_LIST as a new activity instead of finishing this one.
        Intent intent = new Intent(ADD_LIST.this, MY_LIST.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_add);
        productName = (EditText) findViewById(R.id.edit_product_name);
        description = (EditText) findViewById(R.id.edit_desc);
        imageView = (ImageView) findViewById(R.id.tv_image);

        productName = (EditText) findViewById(R.id.edit_product_name);
        description = (EditText) findViewById(R.id.edit_desc);
        price = (EditText) findViewById(R.id.edit_price);
        quantity = (EditText) findViewById(R.id.edit_quantity);
        category = (EditText) findViewById(R.id.edit_cat);
        buyingPrice = (EditText) findViewById(R.id.edit_buy);
        // The directory is created first so openOrCreateDatabase can create shop.db inside it.
        // Unlike the images, the database path doesn't change with the Android version.
        new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database")).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(
                        StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db")),
                null);
        // There are eleven text columns, filled by position by the INSERT in the save handler.
        database.execSQL("CREATE TABLE IF NOT EXISTS stock"
                + "(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        // The button is found once and captured by the save handler so it can disable and
        // re-enable itself.
        final Button save = (Button) findViewById(R.id.loginbutton);

        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        // The camera is offered only once name and category are filled in, because
                        // together they form the image's file name.
                        if (productName.length() != 0 &&
                                category.length() != 0) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            startActivityForResult(takePictureIntent, 123);

                            // For example, name Soap and category Toiletries give "Soap
                            // (Toiletries) " with a trailing space, and the image becomes "Soap
                            // (Toiletries) .jpg".
                            String picture = productName.getText().toString() + " ("
                                    + category.getText().toString() + ") ";


                            SharedPreferences.Editor edis = getSharedPreferences(
                                    "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                            edis.putString("PIC",
                                    picture);
                            // commit writes synchronously, and the camera result can only arrive
                            // after this handler returns, so onActivityResult reads this name
                            // back.
                            edis.commit();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ADD_LIST.this);
                            AlertDialog dialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false,
                                    "Please enter product name and Category first.");
                            // The alert only closes; the camera isn't started.
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
        save
                .setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view) {
                        // Values are read once at the tap; the image path and the inserted name
                        // below use these same field contents.
                        final String name = productName.getText().toString();
                        final String category1 = category.getText()
                                .toString();
                        final String price1 = price.getText().toString();
                        final String disc1 = description.getText().toString();
                        final String quantity1 = quantity.getText().toString();
                        final String buying1 = buyingPrice.getText().toString();
                        final AlertDialog dialog;

                        final String picture = productName.getText().toString() + " ("
                                + category.getText().toString() + ") ";

                        // All six fields must be non-empty; only emptiness is checked here, not
                        // content.
                        if (productName.length() == 0 || category.length() == 0 || description.length() == 0 || price.length() == 0 || quantity.length() == 0 || buyingPrice.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(ADD_LIST.this);
                            dialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false, "Please enter all the details.");
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            dialog.show();
                            return;
                        }
                        else {
                            // Buying price is screened before selling price, so when both contain
                            // a comma only the buying-price alert appears. The user fixes one and
                            // taps SAVE again.
                            if (buying1.contains(",")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ADD_LIST.this);
                                dialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Buying Price", false, "Use . instead of ,");
                                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.show();
                            } else if (price1.contains(",")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ADD_LIST.this);
                                dialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Selling Price", false, "Use . instead of ,");
                                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                dialog.show();
                            } else {

                                // Rebuilds the image path from the current name and category, the
                                // same way onActivityResult does from PIC.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    imageFile = new File(
                                            getApplicationContext().getExternalFilesDir(null)
                                                    + picture + ".jpg");

                                } else {
                                    String path = picture + ".jpg";
                                    imageFile = new File(
                                            Environment.getExternalStorageDirectory(), path);
                                }
                                boolean fileCreated = imageFile.exists();
                                // A missing file means no photo was taken, or the name or category
                                // changed after it was taken, so the item isn't saved.
                                if (fileCreated) {
                                    // SAVE is disabled before the insert so further taps can't add
                                    // the same row again, and after a successful insert it stays
                                    // disabled.
                                    save.setEnabled(false);
                                    final String name1 = productName.getText().toString()
                                            + " (" + category.getText().toString()
                                            + ") ";
                                    SharedPreferences sp = getSharedPreferences(
                                            "MyApp_Settings00xbn", Context.MODE_PRIVATE);
                                    sp.getString("PICTURE11", "download");
                                    final String type = "stock";
                                    // Values Double.valueOf cannot parse (only the comma case is
                                    // screened above) save nothing: an alert says so and SAVE is
                                    // enabled again.
                                    Double qty;
                                    Double price;
                                    Double buy;
                                    try {
                                        // Double.valueOf trims surrounding spaces and accepts
                                        // forms like "1e3". The raw text, not the parsed number,
                                        // is what gets stored for quantity and prices.
                                        qty = Double.valueOf(quantity1);
                                        price = Double.valueOf(price1);
                                        buy = Double.valueOf(buying1);
                                    } catch (NumberFormatException e) {
                                        save.setEnabled(true);
                                        dialog = DialogFactory.create(new AlertDialog.Builder(ADD_LIST.this), R.mipmap.ic_launcher, "Alert message", false, "Use numbers for the quantity and prices.");
                                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        dialog.show();
                                        return;
                                    }

                                    // Profit is quantity times the margin per unit: quantity 4,
                                    // price 3 and buying price 2 give 12.0 - 8.0 = 4.0, stored as
                                    // "4.0".
                                    Double profit = qty * price - qty * buy;

                                    // Values go in column order. First come the product name with
                                    // the category in brackets (the same string as the image base
                                    // name), the category, and the price and quantity as typed.
                                    // Then come the creation timestamp and the description. Last
                                    // come the fixed "download", "0000" and "stock" for picture,
                                    // barcode and type, then the buying price as typed and the
                                    // profit.
                                    database.execSQL(
                                            "INSERT INTO stock VALUES(?,?,?,?,?,?,?,?,?,?,?)",
                                            new Object[]{name1, category1, price1, quantity1, timestamp,
                                                    disc1, "download", "0000", type, buying1,
                                                    String.valueOf(profit)});

                                    // MY_LIST is started without finishing this screen, and SAVE
                                    // stays disabled here.
                                    Intent intent = new Intent(ADD_LIST.this,
                                            MY_LIST.class);
                                    startActivity(intent);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ADD_LIST.this);
                                    dialog = DialogFactory.create(builder, R.mipmap.ic_launcher, "Alert message", false, "Use your camera to capture your product first.");
                                    dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // OK relaunches the camera and stores the current
                                                    // name and category in PIC, as a tap on the image
                                                    // does, so the new photo gets a name this check will
                                                    // find.
                                                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                                    startActivityForResult(takePictureIntent, 123);

                                                    String picture = productName.getText().toString() + " ("
                                                            + category.getText().toString() + ") ";


                                                    SharedPreferences.Editor edis = getSharedPreferences(
                                                            "MyApp_Settings00xbn", Context.MODE_PRIVATE).edit();
                                                    edis.putString("PIC",
                                                            picture);
                                                    edis.commit();
                                                }
                                            });
                                    dialog.show();
                                }
                            }
                        }


                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

}
