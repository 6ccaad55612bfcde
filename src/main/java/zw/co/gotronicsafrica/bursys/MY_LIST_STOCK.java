/*
 * Lists every row of the stock table in shop.db and, when the Add_Data button is tapped, writes
 * all rows as one JSON document to a text file in a BURSYS folder and offers that file through a
 * share chooser. onCreate opens the database, counts the rows, writes InstallDate2 and greetings
 * to the shared settings and requests permissions. It then shows the licence dialog when the count
 * calls for it, wires the three buttons and loads the rows into a StockAdapter. The list reflects
 * the table as it stood at onCreate, while the export runs its own query on each tap, so it
 * includes whatever the table holds at that moment. jsonBuffer is shared between onCreate and the
 * export listener, and both reset it before filling it.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.StockAdapter;
import app.ui.StockItem;
import app.ui.StringBufferAppender;
import app.ui2.IntentFactory;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows every row of the shop's stock book (shop.db) and exports it as JSON text to share. Shows a
 * licence prompt once twelve or more products are stored.
 */
public class MY_LIST_STOCK extends AppCompatActivity {

    public SQLiteDatabase database;
    public RecyclerView recyclerView;
    public StockAdapter adapter;
    public List<StockItem> items;

    /**
     * Rebuilt on every export. In both branches it names the same file the FileWriter just wrote,
     * because the strings joined here equal directory plus the file name.
     */
    public String filePath;
    public Date date = new Date();
    /**
     * The chain of formats ends in fDate, whose output becomes fileDateTime, the part of the
     * export file name that varies.
     */
    public SimpleDateFormat eDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"),
            fmDate = DateFormatUtils.formatDate(eDate, date, "dd/MM/yyyy_HH:mm"),
            fDate = DateFormatUtils.formatDate(fmDate, date, "yyyy-MM-dd");

    /**
     * Both strings are fixed at construction. Every export from one instance of this screen
     * therefore reuses the same file name, and FileWriter truncates the earlier file each time.
     */
    public String fileDateTime = fDate.format(date), dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
    /**
     * Assigned inside the export loop, which runs at least once because an empty table returns
     * before the loop.
     */
    public File directory;
    public static final int defaultPosition = 0;

    /**
     * Row count of stock taken once in onCreate; it decides whether the licence dialog appears.
     */
    public int number;

    public MY_LIST_STOCK() {
        // formatted on creation; the result is not kept
        new SimpleDateFormat("ddMMHHmmss").format(date);
    }

    /**
     * super is not called, so this opens MY_LIST as a new activity without finishing this screen.
     */
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        Intent I40 = new Intent(MY_LIST_STOCK.this, MY_LIST.class);
        startActivity(I40);
    }

    @SuppressLint({"ResourceType", "StringFormatInvalid"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_students);
        Button Add_Data, Add_Item, CALC;

        Add_Data = (Button) findViewById(R.id.add_data);
        Add_Item = (Button) findViewById(R.id.add_item);
        CALC = (Button) findViewById(R.id.cal);
        recyclerView = findViewById(R.id.list);
        items = LayoutHelper.setupLinearLayout(1, false, recyclerView);


        // The shop's stock book: shop.db under the storage root, where ADD_LIST writes the stock.
        // Given a full path, openOrCreateDatabase makes its "Shopsys Database" folder if absent.
        database = openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), MODE_PRIVATE, null);
        // The column order here fixes the indices used by the SELECT * reads below, and the export
        // uses these column names (catergory included) as its JSON keys.
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        // longForQuery returns the first column of the first result row, here the count, narrowed
        // to int.
        number = (int) DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM stock", null);

        SharedPreferences pref = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // InstallDate2 is overwritten with the current yyyy-MM-dd date every time this screen is
        // created, not only the first time.
        editor.putString("InstallDate2", dateText);
        editor.putString("greetings", "1");
        // commit writes synchronously and blocks until the values are stored, unlike apply.
        editor.commit();

        ActivityStack.getInstance().activities.add(this);

        // As elsewhere, only WRITE_EXTERNAL_STORAGE is checked, but all seven permissions are
        // asked for under code 101 when it is missing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(MY_LIST_STOCK.this, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED) {


                ActivityCompat.requestPermissions(MY_LIST_STOCK.this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.CALL_PHONE",
                        "android.permission.VIBRATE",
                        "android.permission.SEND_SMS"
                }, 101);

            }
        }

        // BANG defaults to "7" and is set to "3" below, so the dialog appears on every creation
        // with 12 or more rows unless BANG is exactly "nothing". For example, 11 rows gives no
        // dialog and 12 rows shows it.
        if ((!getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("BANG", "7").equals("nothing")) && (number >= 12)) {


            SharedPreferences pref0 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);
            SharedPreferences.Editor editor0 = pref0.edit();
            editor0.putString("BANG", "3");
            editor0.commit();
            AlertDialog alertDialog = new AlertDialog.Builder(MY_LIST_STOCK.this).create();
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setTitle("$10 per month | $80 per year");
            // With setCancelable(false) the back key and outside taps do not close the dialog;
            // only the positive button dismisses it.
            alertDialog.setCancelable(false);
            alertDialog.setMessage("BUY A NEW LICENCE KEY!\nContact 0700000001 | 0700000002 | 0700000003");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }


            });


            alertDialog.show();

        }


        Add_Data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject;
                // An empty table shows a toast and returns after closing the cursor, before any
                // folder or file is created.
                Cursor cursor = database.rawQuery("SELECT * FROM stock", null);
                if (cursor.getCount() == 0) {
                    Toast.makeText(MY_LIST_STOCK.this, "No Data Found.", Toast.LENGTH_LONG).show();
                    cursor.close();
                    return;

                } else {
                    // Reset on each tap so rows from an earlier export are not repeated in this
                    // one.
                    jsonBuffer = new StringBuffer();

                    while (cursor.moveToNext()) {
                        JSONArray array = new JSONArray();

                        // Each column becomes a key named after it, with its value read as a
                        // string. SQL NULL becomes "", so every object carries all eleven keys.
                        int colIndex = cursor.getColumnCount();
                        jsonObject = new JSONObject();
                        for (int i = 0; i < colIndex; i++) {
                            if (cursor.getColumnName(i) != null) {
                                try {
                                    if (cursor.getString(i) != null) {
                                        Log.d("TAG_NAME", cursor.getString(i));
                                        jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
                                    } else {
                                        jsonObject.put(cursor.getColumnName(i), "");
                                    }
                                } catch (Exception e) {
                                    Log.d("TAG_NAME", e.getMessage());
                                }
                            }

                        }

                        array.put(jsonObject);
                        // The separator is "," only once jsonBuffer already holds text, so no
                        // comma precedes the first row's object; three rows give three objects
                        // joined by two commas.
                        StringBufferAppender.appendConcatenated(jsonBuffer.length() > 0 ? "," : "", jsonObject.toString(), jsonBuffer);

                        // The folder is chosen and, when absent, created on each row; all
                        // iterations resolve to the same location.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            directory = new File(MY_LIST_STOCK.this.getApplicationContext().getExternalFilesDir(null) + "BURSYS");


                            if (!directory.exists()) {
                                directory.mkdirs();
                            }

                        } else {
                            directory = new File(Environment.getExternalStorageDirectory(), "BURSYS");


                            if (!directory.exists()) {
                                directory.mkdirs();
                            }

                        }

                    }

                }


                cursor.close();
                String n = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("STOCK", "");
                // FileWriter creates the file or truncates an existing one. If that fails, a toast
                // is shown and the method returns before anything is shared.
                File file = new File(directory, "STOCK_" + fileDateTime + ".txt");
                FileWriter writer = null;
                try {
                    writer = new FileWriter(file);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(MY_LIST_STOCK.this, "Could not create the export file.", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE);

                    // Wraps the comma-joined row objects in a single object whose "stock" key
                    // holds them as an array.
                    writer.append("{\n\n" + "\"stock\":\n[" + jsonBuffer + "]   }");


                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    // Flush and close each sit in their own try, so close still runs when flush
                    // throws.
                    writer.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                String K = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).getString("STOCK", "");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    filePath = MY_LIST_STOCK.this.getApplicationContext().getExternalFilesDir(null)
                    + "BURSYS/STOCK_" + fileDateTime + ".txt";
                } else {

                    filePath = Environment.getExternalStorageDirectory() + "/BURSYS/STOCK_" + fileDateTime + ".txt";


                }

                Intent intent0 = IntentFactory.createIntentWithAction(Intent.ACTION_SEND);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority; the resulting content URI is what gets
                // shared instead of a raw file path.
                Uri uri = FileProvider.getUriForFile(MY_LIST_STOCK.this, "androidx.multidex.provider", new File(filePath));

                intent0.putExtra(Intent.EXTRA_STREAM, uri);
                intent0.setType("text/plain");
                // Lets the app chosen from the chooser read the content URI without holding any
                // storage permission itself.
                intent0.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent0, "Submit using Whatsapp or Email"));

            }
        });

        Add_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent(MY_LIST_STOCK.this, ADD_LIST.class);
                startActivity(intent0);
            }
        });

        CALC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent0 = new Intent(MY_LIST_STOCK.this, CALCULATOR.class);
                startActivity(intent0);
            }
        });

        ActionBar toolbarHost = getSupportActionBar();
        toolbarHost.setTitle("MY STOCK");

        // SELECT * fixes the StockItem arguments to table order: indices 0 to 10, product_name
        // through profit.
        Cursor cursor = database.rawQuery("SELECT * FROM stock", null);
        // When there are no rows the title shows the count as zero and no adapter is created;
        // otherwise the title stays "MY STOCK".
        if (cursor.getCount() == 0) {
            toolbarHost.setTitle("0 PRODUCTS");
            Toast.makeText(MY_LIST_STOCK.this, "No Data Found.", Toast.LENGTH_LONG).show();
        } else {
            jsonBuffer = new StringBuffer();
            while (cursor.moveToNext()) {


                StockItem k1 = new StockItem(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10)
                );

                // Order follows the stock table: product_name through profit, each read as a
                // string.
                items.add(k1);
            }

            adapter = new StockAdapter(items, MY_LIST_STOCK.this);
            recyclerView.setAdapter(adapter);


        }
        cursor.close();


    }


    /**
     * Filled by the export listener with the comma-joined JSON objects, one per stock row, and
     * read when the file is written.
     */
    public StringBuffer jsonBuffer;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu2, menu);

        MenuItem item = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Case-insensitive substring match on productName. An empty query keeps every row,
                // while a query matching nothing only shows a toast and leaves the current rows
                // displayed.
                ArrayList<StockItem> filtered = new ArrayList<>();
                // looping through existing elements
                for (StockItem s : items) {
                    // adding if match found
                    if (s.productName.toLowerCase().contains(newText.toLowerCase())) {
                        filtered.add(s);
                    }
                }
                if (filtered.isEmpty()) {
                    Toast.makeText(MY_LIST_STOCK.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the adapter's list is swapped; items keeps all rows for the next
                    // keystroke. With an empty table the filter always toasts, so the adapter,
                    // which is null then, is never reached.
                    adapter.items = filtered;

                    adapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only code 101 is handled and its branches are empty, so the user's choice changes
        // nothing here; other codes go to the superclass.
        switch (requestCode) {

            case 101:

                if (grantResults.length > 0) {
                    if (grantResults[defaultPosition] == PackageManager.PERMISSION_GRANTED) {
                        // permission is granted, you can perform your operation here

                    } else {
                        // permission is denied, you can ask for permission again, if you want

                    }

                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


}
