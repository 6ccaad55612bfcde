/*
 * Shows today's sales rows from the stock table in the shop database as a list, with the day's
 * profit total in the action bar title. onCreate opens or creates the database and table, stores
 * InstallDate2 and greetings in the app's preferences, and may ask for runtime permissions. It
 * then runs a SUM of profit for the title and a full row query that fills salesList and the
 * adapter. The options menu's search box filters that same in-memory list by product name, so
 * nothing is read from the database again after onCreate.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.LayoutHelper;
import app.ui.SalesAdapter2;
import app.ui.StockItem;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class PROFIT extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Holds every sales row loaded in onCreate; the search filter reads it but never changes it,
     * so clearing the query brings the full list back.
     */
    public List<StockItem> salesList;
    public Date currentDate = new Date();
    public SQLiteDatabase database;
    /**
     * Fixed when the activity object is built, as zero-padded "yyyy-MM-dd" text; both queries
     * compare the stored date column against this string.
     */
    public String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    public String installDate;
    /**
     * Only set when at least one sales row was found; it stays null otherwise.
     */
    public SalesAdapter2 adapter;
    /**
     * Text of the SUM query's single value; null when no sales row matches.
     */
    public String profitTotal;
    /**
     * Used as a column index, as the preferences mode (MODE_PRIVATE is 0) and as the granted check
     * (PERMISSION_GRANTED is 0).
     */
    public static final int zeroValue = 0;

    {
        // Only the last formatted value is kept
        new SimpleDateFormat("dd/MM/yyyy_HH:mm").format(currentDate);
        // Same day string as todayDate; written to preferences as InstallDate2 on every onCreate.
        installDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    }

    public PROFIT() {
        new SimpleDateFormat("ddMMHHmmss").format(currentDate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.sales_layout);

        recyclerView = findViewById(R.id.list);
        // Rows are added to the list returned here, and that same list is handed to SalesAdapter2
        // below.
        salesList = LayoutHelper.setupLinearLayout(1, false, recyclerView);

        // This opens shop.db under shared storage, as PROFIT_CHOOSE does.
        // On a fresh install neither the folder nor the table exists yet; the table is made as
        // ADD_LIST and COUNTER make it.
        new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database")).mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db")), null);
        // Every column is VARCHAR, so price, profit and date are stored as text; SQLite turns the
        // profit text into numbers inside SUM.
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM stock", null);

        //shared preference
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", zeroValue);
        SharedPreferences.Editor Ed = settings.edit();
        // Overwritten on every visit, so InstallDate2 holds the day this screen was last opened.
        Ed.putString("InstallDate2", installDate);
        Ed.putString("greetings", "1");
        Ed.commit();

        ActivityStack.getInstance().activities.add(this);
        // Runtime permissions start at API 23, the first level above LOLLIPOP_MR1; on older
        // devices this block is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Only the write permission is checked, so once it is granted, none of the seven
            // permissions in the list are requested here, even if some were denied.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != zeroValue) {
                // Request code 101 is the one onRequestPermissionsResult looks for.
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.VIBRATE,
                                Manifest.permission.SEND_SMS
                        },
                        101);

            }
        }

        SharedPreferences settings3 = getSharedPreferences("MyApp_Settings00xbn", zeroValue);
        String BANG = settings3.getString("BANG", "7");

        SharedPreferences settings2 = PROFIT.this.getSharedPreferences("MyApp_Settings00xbn", zeroValue);

        String SALESID = settings2.getString("SCHOOL", "BEER LIST");

        String profitValue = "profit";
        // With both BETWEEN bounds equal to today's text, only rows whose date text is exactly
        // that string are counted.
        Cursor c123 = database.rawQuery("SELECT SUM("+profitValue+") FROM stock where type='sales'  and  date   " + " between  '" + todayDate + "' and  '" + todayDate + "'", null);
        int rowCount = c123.getCount();

        // An aggregate without GROUP BY returns exactly one row, so the count is 1 and the loop
        // runs once; with no matching sales that row holds NULL.
        if (rowCount==zeroValue){
            profitTotal = c123.getString(zeroValue);
        } else {
            while (c123.moveToNext()) {
                c123.getString(zeroValue);
                profitTotal = c123.getString(zeroValue);

            }
        }
        c123.close();

        String SAID = settings3.getString("SA", SALESID);

        // Example: sales rows with profit "1.50" and "2" sum to 3.5, giving the title "TODAY
        // PROFIT:  $3.5".
        String profitOfTheDayString = "TODAY PROFIT:  $" + profitTotal;
        getSupportActionBar().setTitle(profitOfTheDayString);

      // Same date filter as the SUM. Since every matching row has the same date text, ORDER BY
      // date does not fix their relative order.
      Cursor c11 = database.rawQuery("SELECT * FROM stock" + " where type='" + "sales" + "'  and  date   " + " between  '" + todayDate + "' and  '" + todayDate + "'" + " order by date Desc", null);
        int NumberRows = c11.getCount();

        if (NumberRows==zeroValue){
            // Replaces the profit title set above; in this case no adapter is created.
            getSupportActionBar().setTitle("NO DATA FOUND");
        } else {
            while (c11.moveToNext()) {
                // SELECT * returns columns in the declared table order, so indexes 0 to 10 map
                // product_name through profit. Adding or reordering columns in the CREATE TABLE
                // shifts this mapping.
                StockItem obj = new StockItem(c11.getString(0), c11.getString(1), c11.getString(2), c11.getString(3), c11.getString(4), c11.getString(5), c11.getString(6), c11.getString(7), c11.getString(8), c11.getString(9), c11.getString(10));
                salesList.add(obj);
            }

            adapter = new SalesAdapter2(salesList, PROFIT.this);
            recyclerView.setAdapter(adapter);
        }
        c11.close();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Request codes other than 101, the one sent from onCreate, go to the superclass.
        if (i != 101) {
            super.onRequestPermissionsResult(i, strArr, iArr);
        } else if (iArr.length > 0) {
            int result = iArr[0];
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (database != null) {
            // Both cursors were already closed in onCreate, so this handle is the last database
            // resource held.
            database.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Starts MY_LIST without calling super, so the back press does not finish this activity.
        startActivity(new Intent(PROFIT.this, MY_LIST.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The listener reads the salesList and adapter fields at each keystroke, not copies taken
        // when the menu was built.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                ArrayList<StockItem> salesList1 = new ArrayList<>();
                // Case-insensitive substring match over the full list on each change, so deleting
                // characters widens the result again. An empty query matches every item, and "cok"
                // keeps "Coke 500ml".
                for (StockItem stockitem : salesList) {
                    if (stockitem.productName.toLowerCase().contains(s.toLowerCase())) {
                        salesList1.add(stockitem);
                    }

                }
                // With no match, the adapter keeps the list it last showed. When nothing was
                // loaded, salesList is empty, so this branch is always taken and the null adapter
                // is never touched.
                if (salesList1.isEmpty()) {
                    Toast.makeText(PROFIT.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                            // The adapter shows the filtered copy while salesList keeps every row
                            // for the next query.
                            adapter.items = salesList1;
                            adapter.notifyDataSetChanged();

                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }

}
