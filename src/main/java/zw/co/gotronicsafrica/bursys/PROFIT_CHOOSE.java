/*
 * Lists sales rows and their profit total for a start and end date read from preferences, with the
 * same table, title and search behaviour as PROFIT. onCreate opens or creates the database through
 * the activity's context, makes sure the stock table exists, updates InstallDate2 and greetings,
 * and may ask for runtime permissions. It then reads CAT1 and CAT2 and runs a SUM query and a row
 * query, both bound to them. The search box then filters the loaded list in memory by product
 * name.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.annotation.SuppressLint;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Same listing as PROFIT, but over the inclusive range stored as CAT1 and CAT2, read from the
 * shop database (shop.db) that COUNTER records the sales in.
 */
public class PROFIT_CHOOSE extends AppCompatActivity {
    public RecyclerView recyclerView;
    public List<StockItem> salesList;
    public Date currentDate = new Date();
    public SQLiteDatabase database;
    /**
     * Set to today's "yyyy-MM-dd" text in the initializer; here it only feeds InstallDate2, not
     * the queries.
     */
    public String todayDate;
    public SalesAdapter2 adapter;
    public String profitTotal;
    public static final int zeroValue = 0;

    {
        // Only the last formatted value is kept
        new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
        new SimpleDateFormat("dd/MM/yyyy_HH:mm").format(currentDate);
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
    }

    public PROFIT_CHOOSE() {
        new SimpleDateFormat("ddMMHHmmss").format(currentDate);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.sales_layout);

        recyclerView = findViewById(R.id.list);
        salesList = LayoutHelper.setupLinearLayout(1, false, recyclerView);

        // Opened through the Context method with MODE_PRIVATE, while PROFIT creates the folder and
        // opens the file directly.
        database = openOrCreateDatabase((StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db")), MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM stock", null);

        //shared preference
        SharedPreferences settings = getSharedPreferences("MyApp_Settings00xbn", zeroValue);
        SharedPreferences.Editor Ed = settings.edit();
        // Writes the same keys as PROFIT, so whichever screen ran last decides InstallDate2.
        Ed.putString("InstallDate2", todayDate);
        Ed.putString("greetings", "1");
        Ed.commit();

        ActivityStack.getInstance().activities.add(this);
        // Same check as PROFIT: only the write permission decides whether the request for all
        // seven is made.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != zeroValue) {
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

        SharedPreferences settings2 = getSharedPreferences("MyApp_Settings00xbn", zeroValue);

        String SALESID = settings2.getString("SCHOOL", "BEER LIST");

        // start and end dates picked in PROFIT_DATE
        String cat1 = settings2.getString("CAT1", "");
        // Both default to an empty string when no date was picked; then BETWEEN '' and '' matches
        // only rows whose date text is empty.
        String cat2 = settings2.getString("CAT2", "");

        String profitValue = "profit";
        // The bounds are bound as parameters and compared as text, inclusive at both ends. This
        // matches calendar order because PROFIT_DATE zero-pads month and day. A start later than
        // the end matches nothing.
        Cursor c123 = database.rawQuery("SELECT SUM("+profitValue+") FROM stock where type='sales'  and  date   " + " between  ? and  ?", new String[]{cat1, cat2});
        int rowCount = c123.getCount();

        // A SUM without GROUP BY returns exactly one row, so the else branch is taken; its value
        // is NULL when no row falls in the range.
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

        // The label reads TODAY PROFIT, but the figure is the sum over the CAT1 to CAT2 range.
        String profitOfTheDayString = "TODAY PROFIT:  $" + profitTotal;
        getSupportActionBar().setTitle(profitOfTheDayString);

        // Same range and parameters as the SUM, newest date first.
        Cursor c11 = database.rawQuery("SELECT * FROM stock" + " where type='" + "sales" + "'  and  date   " + " between  ? and  ?" + " order by date Desc", new String[]{cat1, cat2});
        int NumberRows = c11.getCount();

        if (NumberRows==zeroValue){
            // Overrides the profit title. The adapter stays null, and the search code never
            // reaches it because salesList is then empty.
            getSupportActionBar().setTitle("NO DATA FOUND");
        } else {
            while (c11.moveToNext()) {
                // Indexes 0 to 10 follow the declared column order of the CREATE TABLE above, from
                // product_name to profit.
                StockItem obj = new StockItem(c11.getString(0), c11.getString(1), c11.getString(2), c11.getString(3), c11.getString(4), c11.getString(5), c11.getString(6), c11.getString(7), c11.getString(8), c11.getString(9),c11.getString(10));
                salesList.add(obj);
            }

            adapter = new SalesAdapter2(salesList, PROFIT_CHOOSE.this);
            recyclerView.setAdapter(adapter);
        }
        c11.close();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only code 101, sent from onCreate, is handled here; others go to the superclass.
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
    protected void onDestroy() {
        if (database != null) {
            // Closes the handle opened in onCreate; both cursors were already closed there.
            database.close();
        }
        super.onDestroy();
    }

    /**
     * MissingSuperCall is suppressed because super.onBackPressed is not called; back opens MY_LIST
     * and leaves this activity unfinished.
     */
    @SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
    @Override
    public void onBackPressed() {
        startActivity(new Intent(PROFIT_CHOOSE.this, MY_LIST.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                ArrayList<StockItem> salesList1 = new ArrayList<>();
                for (StockItem stockitem : salesList) {
                    // Case-insensitive substring match over the full loaded list on each change,
                    // so an empty query brings back every item.
                    if (stockitem.productName.toLowerCase().contains(s.toLowerCase())) {
                        salesList1.add(stockitem);
                    }

                }
                // No match leaves the current list on screen and only shows the toast.
                if (salesList1.isEmpty()) {
                    Toast.makeText(PROFIT_CHOOSE.this, "No Data Found..", Toast.LENGTH_SHORT).show();
                } else {
                            // The adapter shows the filtered copy, and salesList keeps every row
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
