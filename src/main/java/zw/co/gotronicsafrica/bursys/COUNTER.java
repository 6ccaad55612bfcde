/*
 * Shows the products currently on the counter, read from the counter table of shop.db, and puts
 * their summed price in the action bar as the sale total. onCreate opens the database, computes
 * totalSales, fills counterItems for the RecyclerView and wires three buttons. One button opens
 * MY_LIST. One works out the change owed for an amount received. The third asks for confirmation,
 * then copies every counter row into the stock table stamped with dateStamp and opens SOLD2. The
 * search box narrows the shown list through filter, the activity finishes whenever it pauses, and
 * onDestroy closes the two database handles.
 */
package zw.co.gotronicsafrica.bursys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.CounterItem;
import app.ui.DateFormatUtils;
import app.ui.DialogFactory;
import app.ui.LayoutHelper;
import app.ui.ShopItemAdapter;
import app.ui2.StoragePathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class COUNTER extends AppCompatActivity {

    public RecyclerView itemList;
    /**
     * Full, unfiltered list of counter rows; filter always searches this list, so the adapter can
     * be narrowed and widened again without reloading from the database.
     */
    public List<CounterItem> counterItems;
    /**
     * Created only when the counter table has rows; it is first given counterItems and later a
     * filtered copy of it.
     */
    public ShopItemAdapter counterAdapter;

    private static final int forFirstElement = 0;
    /**
     * stockDb and counterDb are two handles to the same shop.db file; submit inserts through
     * stockDb while the counter reads go through counterDb.
     */
    public SQLiteDatabase stockDb;
    private static final int initialTotal = 0;
    /**
     * Sum of the counter prices as text, or "0" when there is none; read by the change
     * calculation, the action bar title and the submit confirmation.
     */
    public String totalSales;
    public SQLiteDatabase counterDb;
    public Date createdDate = new Date();

    /**
     * Written into the date column of every row copied to stock on submit; it is fixed when the
     * activity is created, so all rows copied by one submit share the same value.
     */
    public String dateStamp = DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy HH:mm"), createdDate, "yyyy-MM-dd").format(createdDate);


    public COUNTER() {

        DateFormatUtils.formatDate(new SimpleDateFormat("dd/MM/yyyy_HH:mm"), createdDate, "ddMMHHmmss").format(createdDate);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.view_counter);

        ActionBar actionBar=getSupportActionBar();

        Button change = (Button) findViewById(R.id.change);
        Button submit = (Button) findViewById(R.id.submit);
        Button add = (Button) findViewById(R.id.add_product);


        itemList = findViewById(R.id.list);
        // Counter rows loaded further down are appended to the list returned here for itemList.
        counterItems= LayoutHelper.setupLinearLayout( 1, false,itemList);


        // The parent folder is created first because opening the database creates the file but not
        // missing directories above it.
        File newFile = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"));
        newFile.getParentFile().mkdirs();
        stockDb = SQLiteDatabase.openOrCreateDatabase(newFile, null);
        counterDb = SQLiteDatabase.openOrCreateDatabase(newFile, null);

        // Both tables have the same eleven columns in the same order, which lets submit copy a
        // counter row into stock column by column.
        counterDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "counter" +
                "(product_name VARCHAR,catergory VARCHAR," +
                "price VARCHAR,quantity VARCHAR,date VARCHAR," +
                "disc VARCHAR,picture VARCHAR,barcode VARCHAR," +
                "type VARCHAR,buying_price VARCHAR,profit VARCHAR);");

        stockDb.execSQL("CREATE TABLE IF NOT EXISTS " +
                "stock" +
                "(product_name VARCHAR,catergory VARCHAR," +
                "price VARCHAR,quantity VARCHAR,date VARCHAR," +
                "disc VARCHAR,picture VARCHAR,barcode VARCHAR," +
                "type VARCHAR,buying_price VARCHAR,profit VARCHAR);");


        long numRows = DatabaseUtils.longForQuery(counterDb,  "SELECT COUNT(*) FROM stock", null);
        // SUM over an empty table still yields one row holding NULL, which the loop turns into
        // "0"; with rows present SQLite adds the text prices as numbers, e.g. "2.50" and "10" give
        // 12.5.
        Cursor c =  counterDb.rawQuery( "SELECT SUM(price)  FROM counter", null) ;
        if(c.getCount()==forFirstElement){
            totalSales = String.valueOf(initialTotal);
        }else{
            while(c.moveToNext()) {
                totalSales=c.getString(0)==null? String.valueOf(initialTotal): c.getString(0);

            }
        }
        c.close();


        add.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Opens MY_LIST; the pause that follows finishes this activity, so coming
                        // back means starting it afresh.
                        Intent c = new Intent(COUNTER.this, MY_LIST.class);
                        startActivity(c);


                    }
                });

        change.setOnClickListener( new View.OnClickListener() {
                                       public void onClick(View view) {
                                           LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                                           final View newView = inflater.inflate(R.layout.price_layout, null);
                                           androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(COUNTER.this);
                                           builder.setView(newView);
                                           builder.setTitle("ENTER  AMOUNT RECEIVED FROM CUSTOMER");
                                           final EditText Edit = (EditText) newView.findViewById(R.id.edit_price);
                                           Edit.setHint("ENTER  AMOUNT RECEIVED HERE");



                                           DialogInterface.OnClickListener positiveListener= new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   // The text is read before the dialog is cancelled;
                                                   // empty input, a comma separator and unparsable text
                                                   // are each rejected before any arithmetic happens.
                                                   String amountText = Edit.getText().toString();
                                                   dialog.cancel();
                                                   if (Edit.length() == 0) {
                                                       final AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(COUNTER.this), R.mipmap.ic_launcher, "Alert message", false, "Enter amount first!");

                                                       alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                           public void onClick(DialogInterface dialog, int which) {


                                                               dialog.dismiss();


                                                           }
                                                       });
                                                       alertDialog.show();

                                                   }
                                                   else {
                                                       // A comma is refused with a hint to type a point,
                                                       // since Double.parseDouble only accepts a point as
                                                       // the decimal separator.
                                                       if (!amountText.contains(",")) {

                                                           double fee;
                                                           try {
                                                               fee = Double.parseDouble(Edit.getText().toString());
                                                           } catch (NumberFormatException e) {
                                                               Toast.makeText(COUNTER.this, "Enter a valid amount", Toast.LENGTH_LONG).show();
                                                               return;
                                                           }
                                                           // Change owed is the amount received minus the
                                                           // counter total, e.g. 20 received against a total of
                                                           // 12.5 shows 7.5; an amount below the total gives a
                                                           // negative value, which is shown as is.
                                                           double fees = Double.parseDouble(totalSales);
                                                           double Change_Value = fee - fees;
                                                           AlertDialog alertDialog = new AlertDialog.Builder(
                                                                   COUNTER.this).create();
                                                           alertDialog.setIcon(R.mipmap.ic_launcher);

                                                           alertDialog.setTitle("CUSTOMER CHANCE: $" + Change_Value);

                                                           alertDialog.setCancelable(false);
                                                           alertDialog.setMessage("YOUR CUSTOMER CUSTOMER CHANCE IS $" + Change_Value + "\n\n" + "PRESS SUBMIT BUTTON AFTER EVERY TRANSACTION.");

                                                           alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                               public void onClick(DialogInterface dialog, int which) {


                                                                   dialog.dismiss();

                                                               }
                                                           });
                                                           alertDialog.show();

                                                       } else {

                                                           final  AlertDialog alertDialog = DialogFactory.create(new AlertDialog.Builder(COUNTER.this), R.mipmap.ic_launcher, "Alert message", false, "Enter (.) instead");

                                                           alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
                                                               public void onClick(DialogInterface dialog, int which) {


                                                                   dialog.dismiss();

                                                               }
                                                           });
                                                           alertDialog.show();

                                                       }
                                                   }

                                               }
                                           };
                                           builder.setPositiveButton("Calculate", positiveListener);
                                           DialogInterface.OnClickListener negativeListener =new DialogInterface.OnClickListener() {
                                               @Override
                                               public void onClick(DialogInterface dialog, int which) {
                                                   dialog.cancel();
                                               }
                                           };

                                           builder.setNegativeButton("Cancel", negativeListener);
                                           builder.show();

                                       }
                                   }
        );
        // Set before the counter rows are read; an empty counter replaces this with the
        // zero-products title below.
        actionBar.setTitle(String.valueOf(new StringBuilder().append("ON COUNTER TOTAL " + " $").append(totalSales)));



        // date is stored as VARCHAR, so this ordering compares the stored strings, not parsed
        // dates.
        Cursor cursor = counterDb.rawQuery("SELECT * FROM counter  order by date desc", null);

        if (cursor.getCount() == 0) {
            ActionBar actionBar1=getSupportActionBar();
            actionBar1.setTitle("0 PRODUCTS ON COUNTER");
            Toast.makeText(this, "No. Data Found.", Toast.LENGTH_LONG).show();
        } else {
            while (cursor.moveToNext()) {

                // Only the first eight columns feed the list item; type, buying_price and profit
                // are not shown in the list.
                CounterItem currentItems = new CounterItem(
                        cursor.getString(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7));


                counterItems.add(currentItems);

                // The listener is attached inside the row loop, so each row replaces the previous
                // listener with an identical one; when the counter is empty no listener is
                // attached and the button does nothing.
                submit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        AlertDialog alertDialog = new AlertDialog.Builder(
                                COUNTER.this).create();
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setTitle("Alert message");
// Setting Dialog Message
                        alertDialog.setCancelable(false);
                        // Uses totalSales as computed in onCreate, the same figure the change
                        // calculation subtracts from.
                        alertDialog.setMessage("Are you sure you have received $" + totalSales + " from the customer?");
                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes,received", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Rows are read again here because the copy needs all eleven
                                // columns, while each CounterItem holds only eight.
                                Cursor cursor = counterDb.rawQuery("SELECT * FROM counter", null);
                                if (cursor.getCount() == 0) {
                                    Toast.makeText(COUNTER.this, "No Data found", Toast.LENGTH_LONG).show();
                                } else {

                                    ArrayList<String> text = new ArrayList<String>();
                                    cursor.moveToFirst();
                                    while (!cursor.isAfterLast()) {
                                        //gets first column value in the database table
                                        String name = cursor.getString(0);
                                        String country = cursor.getString(1);
                                        String capital = cursor.getString(2);
                                        String currency = cursor.getString(3);
                                        // Column 4, the counter row's own date, is skipped; the
                                        // stock copy takes dateStamp in its place.
                                        String language = cursor.getString(5);
                                        String continent = cursor.getString(6);
                                        String timeZone = cursor.getString(7);
                                        String regiON = cursor.getString(8);
                                        String almanac = cursor.getString(9);
                                        String lifeExp = cursor.getString(10);

                                        // copies the counter row into stock with the current date
                                        stockDb.execSQL("INSERT INTO stock VALUES(?,?,?,?,?,?,?,?,?,?,?);",
                                                new Object[]{
                                                        name,
                                                        country,
                                                        capital,
                                                        currency,
                                                        dateStamp,
                                                        language,
                                                        continent,
                                                        timeZone,
                                                        regiON,
                                                        almanac,
                                                        lifeExp});

                                        cursor.moveToNext();
                                    }

                                    // SOLD2 opens only after every row has been copied; the pause
                                    // that follows finishes this activity.
                                    Intent con = new Intent(
                                            COUNTER.this,
                                            SOLD2.class);
                                    startActivity(con);
                                    cursor.close();

                                }

                            }


                        });


                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "NO,Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                dialog.dismiss();


                            }
                        });


// Showing Alert Message
                        alertDialog.show();

                    }
                });


            }
            counterAdapter = new ShopItemAdapter(counterItems,COUNTER.this);
            itemList.setAdapter(counterAdapter);


        }
        cursor.close();
    }
    @Override
    public void onBackPressed() {

        // Back leads to MY_LIST instead of the default behaviour; super is not called, and the
        // pause that follows finishes this activity.
        Intent i = new Intent(COUNTER.this, MY_LIST.class);

        startActivity(i);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);


        final SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every change to the query text; returning false leaves the
                // SearchView's default handling in place.
                filter(newText);

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        return true;
    }

    /**
     * Case-insensitive substring match on productName over the full counterItems list, e.g. "mil"
     * matches "Milk" and "POWDERED MILK". An empty query matches every item and so restores the
     * whole list. When nothing matches, a toast is shown and the adapter keeps the list it showed
     * before.
     */
    private void filter(String text) {
// creating a new array list to filter our data.
        ArrayList<CounterItem> filteredlist = new ArrayList<CounterItem>();

// running a for loop to compare elements.
        for (CounterItem item : counterItems) {
// checking if the entered string matched with any item of our recycler view.
            if (item.productName.toLowerCase().contains(text.toLowerCase())) {
// if the item is matched we are adding it to our filtered list.
                filteredlist.add(item);
            }
        }
        if (filteredlist.isEmpty()) {
            Toast.makeText(COUNTER.this, "No Data Found..", Toast.LENGTH_SHORT).show();
        } else {
// at last we are passing that filtered
// list to our adapter class.
            counterAdapter.items=filteredlist;
            counterAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
        // Finishing on every pause means the screen is rebuilt from the database each time it is
        // opened, so it picks up counter rows added elsewhere.
        finish();

    }

    @Override
    protected void onDestroy() {
        // Releases both handles to shop.db that onCreate opened.
        stockDb.close();
        counterDb.close();
        super.onDestroy();
    }
}
