package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ActivityStack;
import app.ui.SoldRefreshTask;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Shows the sale that COUNTER has just recorded: the products that were on the counter, their
 * quantities and prices and the total. COUNTER has already copied the rows into stock, so the
 * counter is emptied here for the next customer.
 */
public class SOLD2 extends Activity {

    /** Number of sales shown since the app started; the receipt carries it as its number. */
    public static int currentIndex = 0;

    public SQLiteDatabase counterDb;
    /** One row per product sold: product_name, quantity, price. */
    public List<String[]> soldRows = new ArrayList<String[]>();
    public String totalSales = "0";
    public int saleNumber;
    public Date createdDate = new Date();
    public String dateStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(createdDate);

    public TextView titleView;
    public TextView itemsView;
    public TextView totalView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sold2);

        titleView = findViewById(R.id.sold_title);
        itemsView = findViewById(R.id.sold_items);
        totalView = findViewById(R.id.sold_total);
        Button done = findViewById(R.id.sold_done);

        ActivityStack.getInstance().activities.add(this);

        // Same file and table layout as COUNTER, which writes the counter rows this screen reads.
        File shopFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"));
        File parent = shopFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        counterDb = SQLiteDatabase.openOrCreateDatabase(shopFile, null);
        counterDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "counter" +
                "(product_name VARCHAR,catergory VARCHAR," +
                "price VARCHAR,quantity VARCHAR,date VARCHAR," +
                "disc VARCHAR,picture VARCHAR,barcode VARCHAR," +
                "type VARCHAR,buying_price VARCHAR,profit VARCHAR);");

        Cursor cursor = counterDb.rawQuery("SELECT product_name, quantity, price FROM counter", null);
        while (cursor.moveToNext()) {
            soldRows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
        }
        cursor.close();

        // COUNTER starts this screen once per sale; opened again with the counter already
        // emptied, it finds nothing and closes itself.
        if (soldRows.isEmpty()) {
            Toast.makeText(this, "No sale on the counter.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // SUM converts the VARCHAR prices to numbers, as COUNTER's total does.
        Cursor sum = counterDb.rawQuery("SELECT SUM(price) FROM counter", null);
        if (sum.moveToFirst() && sum.getString(0) != null) {
            totalSales = sum.getString(0);
        }
        sum.close();

        counterDb.execSQL("DELETE FROM counter");

        currentIndex++;
        saleNumber = currentIndex;

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SOLD2.this, MY_LIST.class));
                finish();
            }
        });

        runOnUiThread(new SoldRefreshTask(this));
    }

    /**
     * Writes the receipt of this sale into the views: the sale number and time, one line per
     * product and the total.
     */
    public final void showSale() {
        titleView.setText("SALE #" + saleNumber + "   " + dateStamp);
        StringBuilder lines = new StringBuilder();
        for (String[] row : soldRows) {
            lines.append(row[0]).append("   x ").append(row[1] == null ? "1" : row[1])
                    .append("   $").append(row[2]).append("\n");
        }
        itemsView.setText(lines.toString());
        totalView.setText("TOTAL SOLD: $" + totalSales);
        setTitle("SOLD: $" + totalSales);
    }

    @Override
    protected void onDestroy() {
        if (counterDb != null) {
            counterDb.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Like the other shop screens, back returns to the product list.
        startActivity(new Intent(SOLD2.this, MY_LIST.class));
        finish();
    }
}
