/*
 * Lists sales rows from a SQLite database file kept under the storage path returned by
 * StoragePathHelper. On create it opens or creates shop.db and the stock table, records
 * InstallDate2 and greetings in MyApp_Settings00xbn, registers itself in ActivityStack and may
 * request runtime permissions. It then reads the range CAT1 to CAT2 from the same preferences,
 * puts the sum of sales prices for that range in the action bar title and loads the matching rows,
 * newest first, into the RecyclerView through SalesAdapter. The search menu filters the loaded
 * list by product name, and the database is closed in onDestroy.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.bursys.MY_LIST;
import zw.co.gotronicsafrica.studsys66666.R;
import zw.co.gotronicsafrica.bursys.SessionCleaner;

public class SalesListActivity extends AppCompatActivity   {


    public Date now = new Date();

    public String date = DateFormatUtils.formatDate(
            DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd"), now, "dd/MM/yyyy_HH:mm"),
            now, "yyyy-MM-dd").format(now);

    public String amount;

    public SalesAdapter adapter;
    /**
     * stockList holds every row loaded in onCreate and stays unfiltered; a search hands the
     * adapter a new filtered list instead.
     */
    public List<StockItem> stockList;
    public RecyclerView recyclerView;
    public SQLiteDatabase database;

    public SalesListActivity() {
        super();

        SimpleDateFormat sdfxx = new SimpleDateFormat("ddMMHHmmss");

        String dateID = sdfxx.format(now);

    }
    /**
     * Back does not call super; it calls SessionCleaner.clear() and then starts MY_LIST.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        SessionCleaner.clear();

        startActivity(new Intent(this, MY_LIST.class));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_layout);
        recyclerView = findViewById(R.id.list);

        // setupLinearLayout returns the list that rows are appended to below; the search filters
        // this same list.
        stockList = LayoutHelper.setupLinearLayout(1, false, recyclerView);


        // The path is the storage path followed by a fixed folder name and shop.db.
        File file3 = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"));

        // On a fresh install the folder does not exist yet and the database could not be opened.
        file3.getParentFile().mkdirs();
        // openOrCreateDatabase creates the file if it is absent, and the handle is kept for
        // onDestroy to close.
        database = SQLiteDatabase.openOrCreateDatabase(file3, null);

        // All eleven columns are VARCHAR, so price and date are stored as text; SELECT * below
        // returns them in this table order, which is the order StockItem receives them.
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");


        String count = "SELECT COUNT(*) FROM stock";
        DatabaseUtils.longForQuery(database, count, null);

        SharedPreferences.Editor editor174 = getSharedPreferences("MyApp_Settings00xbn", MODE_PRIVATE).edit();

        editor174.putString("InstallDate2", date);
        editor174.putString("greetings", "1");

        editor174.commit();

        ActivityStack.getInstance().activities.add(this);

        // The request only runs on API 23 and later and only while write-external-storage is not
        // granted; the other permissions are asked for in the same request under code 101, which
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.VIBRATE,
                    Manifest.permission.SEND_SMS


            }, 101);
        }

        SharedPreferences prfs = getSharedPreferences("MyApp_Settings00xbn" , MODE_PRIVATE);
        String BANG1 = prfs.getString("BANG" , "7");

        SharedPreferences prefs = getSharedPreferences("MyApp_Settings00xbn" , MODE_PRIVATE);
        String SA = prefs.getString("SCHOOL" , "BEER LIST");
        String CAT1 = prefs.getString("CAT1" , "");
        String CAT2 = prefs.getString("CAT2" , "");

        // date is a VARCHAR column, so BETWEEN compares text; the range works as a date range only
        // when CAT1, CAT2 and the stored dates share one sortable format such as yyyy-MM-dd.
        String x = "SELECT SUM(price) FROM stock where type='sales' " +
                " and  date    between  ? and  ?";


        Cursor dataz = database.rawQuery(x, new String[]{CAT1, CAT2});

        // An aggregate query without GROUP BY returns one row, so the loop below reads the single
        // sum; with no matching sales SUM yields SQL NULL.
        int iRowsa = dataz.getCount();

        if (iRowsa == 0) {
            amount = dataz.getString(0);
        } else {

            while (dataz.moveToNext()) {
                amount = dataz.getString(0);
                amount = dataz.getString(0);
            }
        }

        dataz.close();

        SA = prfs.getString("SA", SA);


        ActionBar actionBar = getSupportActionBar();
        // The title shows the range and the sum; SQLite converts numeric text when summing, so
        // prices 15 and 25 give a title ending in $40.
        actionBar.setTitle(CAT1 + " - " + CAT2 + " |" + "  "+  "$" + amount);


        String x2 =  "SELECT * FROM stock where type='sales' " +
                " and  date    between  ? and  ? order by date Desc" ;



        // Same range as the sum, ordered by the text date column descending so the newest rows
        // come first when dates sort as text.
        Cursor cursor = database.rawQuery(x2, new String[]{CAT1, CAT2});

        int iRows = cursor.getCount();

        if (iRows == 0) {

            // With no rows the title set above is replaced and no adapter is attached.
            getSupportActionBar().setTitle("NO DATA FOUND");
        } else {
            while (cursor.moveToNext()) {
                StockItem stockItem = new StockItem(cursor.getString(0),

                        cursor.getString(1)
                        , cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getString(8),
                        cursor.getString(9),
                        cursor.getString(10)
                );
                stockList.add(stockItem);

            }
            // The adapter gets the same list object, and is created only when at least one row was
            // loaded.
            adapter = new SalesAdapter(stockList, this);
            recyclerView.setAdapter(adapter);
        }
        cursor.close();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        MenuItem menuItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Matching is a case-insensitive substring test on productName over the full
                // stockList, e.g. query juice matches Orange Juice.
                ArrayList<StockItem> items = new ArrayList<>();
                for (StockItem item : stockList) {
                    if (item.productName.toLowerCase().contains(query.toLowerCase())) {
                        items.add(item);
                    }
                }
                if (items.isEmpty()){
                    Toast.makeText(SalesListActivity.this,"No Data Found..",Toast.LENGTH_SHORT).show();
                }else{
                    // Replacing adapter.items swaps in the filtered list; stockList itself stays
                    // intact, so a later search still sees every row.
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                }
                // Returning false lets the SearchView carry out its default handling as well.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // Results for code 101 are consumed here without calling super; other codes go to super.
        if (requestCode == 101) {
            int grantResult = paramArrayOfInt.length > 0 ? paramArrayOfInt[0] : PackageManager.PERMISSION_DENIED;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        }
    }

}
