/*
 * Shows the sales rows of the stock table in shop.db as a searchable list, and may show a licence
 * notice first. onCreate opens the database, counts every stock row, and writes the install date
 * and a greetings flag to preferences. It then checks permissions and the BANG flag, and loads
 * rows of type sales into StockItem objects for a ProductAdapter2. The loaded items list is what
 * the search in onCreateOptionsMenu filters. The adapter exists only when at least one sale was
 * found.
 */
package zw.co.gotronicsafrica.bursys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.ProductAdapter2;
import app.ui.StockItem;
import app.ui2.StoragePathHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

/**
 * Lists the stock rows of type 'sales' from shop.db, where COUNTER records them, newest first, with a
 * search by product name.
 */
public class VOID_LIST extends AppCompatActivity {

	/**
	 * Opened in onCreate and used by both the row count and the list query.
	 */
	public SQLiteDatabase db;

	public List<StockItem> items;
	public ProductAdapter2 adapter;
	public RecyclerView recyclerView;


	public Date date = new Date();


	/**
	 * The count of all stock rows, of every type, taken in onCreate and used only for the licence
	 * check.
	 */
	public int itemCount;

	/**
	 * Built when the object is created, from the formatter DateFormatUtils returns. It is saved as
	 * InstallDate2 on every onCreate, so the stored value reflects when this screen was last
	 * created.
	 */
	public String InstallDate = DateFormatUtils.formatDate(
			DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy_HH:mm"),
			date, "yyyy-MM-dd").format(date);

	public VOID_LIST() {
		// Formats the construction time and discards the result.
		new SimpleDateFormat("ddMMHHmmss").format(date);
	}

	@Override
	public void onBackPressed() {
		

			// There is no super call and no finish, so Back opens MY_LIST on top while this screen
			// stays in the back stack.
			startActivity(new Intent(VOID_LIST.this, MY_LIST.class));


	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_void);

	    recyclerView = findViewById(R.id.list);

		items = LayoutHelper.setupLinearLayout(1, false, recyclerView);

		// shop.db under the storage root, where COUNTER records the sales (its folder is made if absent).
		db = openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), Context.MODE_PRIVATE, null);

		db.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");

		// Counts rows of any type, not only sales, toward the threshold of 12 checked below.
		itemCount = (int) DatabaseUtils.longForQuery(db,
				"SELECT COUNT(*) FROM stock", null);

		SharedPreferences getUser00xbn = getSharedPreferences("MyApp_Settings00xbn", 0);
		SharedPreferences.Editor subdo1 = getUser00xbn.edit();

		// commit writes synchronously, so these values are stored before the rest of onCreate
		// runs.
		subdo1.putString("InstallDate2", InstallDate);
		subdo1.putString("greetings", "1");
		subdo1.commit();
		
		// Adds this screen to the shared ActivityStack list.
		ActivityStack.getInstance().activities.add(this);


		// Above Lollipop MR1, a missing storage-write grant triggers a request for the whole set
		// under code 101.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			boolean hasPermission = (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			if (!hasPermission) {
			
				ActivityCompat.requestPermissions(this, new String[] {

						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.RECORD_AUDIO,
						Manifest.permission.CALL_PHONE,
						Manifest.permission.VIBRATE,
						Manifest.permission.SEND_SMS

				}, 101);
			
		
		}
		}
		SharedPreferences getUser00xbn5 = getSharedPreferences("MyApp_Settings00xbn", 0);

		// An absent BANG reads as "7", which skips the notice. Any other stored value, such as the
		// "3" written below, lets the notice show whenever itemCount is 12 or more; with 11 rows,
		// for example, it stays hidden.
		String alert_bang = getUser00xbn5.getString("BANG", "7");
		if (!alert_bang.equals("7")) {

		if (itemCount>=12){
			
			SharedPreferences getUser00xbn6 = getSharedPreferences("MyApp_Settings00xbn", 0);
			SharedPreferences.Editor updater6 = getUser00xbn6.edit();
			// Sets BANG to "3", so once the notice has shown, it is checked again on every later
			// onCreate.
			updater6.putString("BANG", "3");
			updater6.commit();
			
			AlertDialog alertDialog2 = new AlertDialog.Builder(
					VOID_LIST.this).create();
			alertDialog2.setIcon(R.mipmap.ic_launcher);
			alertDialog2.setTitle("$10 per month | $80 per year");
			
			// The dialog cannot be cancelled, so only the Yes button, which just dismisses it,
			// closes it. show does not block, so the list below still loads.
			alertDialog2.setCancelable(false);
			alertDialog2.setMessage("BUY A NEW LICENCE KEY!"
					+"\n"+"Contact 0700000001 | 0700000002 | 0700000003");


			// Setting OK Button
			alertDialog2.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
					new DialogInterface.OnClickListener() {
						@Override
						@SuppressWarnings("deprecation")
						public void onClick(DialogInterface dialog,
								int which) {

							dialog.dismiss();

						}

					});

			alertDialog2.show();
			
		}
		}
		
		
		SharedPreferences getUser00xbn00 = getSharedPreferences(
				"MyApp_Settings00xbn", Context.MODE_PRIVATE);

		
		String itemName2 = getUser00xbn00.getString("SCHOOL", "BEER LIST");
		getSupportActionBar().setTitle("REVERSE TRANSACTIONS");
		
		// type is compared with the literal 'sales', and rows are ordered by the text of the date
		// column.
		Cursor resultSet = db.rawQuery("SELECT * FROM stock where type='sales' order by date desc", null);

		int count=resultSet.getCount();
		if (count==0){
			// The title set above is replaced when there are no sales.
			getSupportActionBar().setTitle("NO DATA FOUND");
		}else {

            while (resultSet.moveToNext()) {

			// All 11 columns are passed in table order, from product_name at 0 to profit at 10.
			StockItem stock = new StockItem(resultSet.getString(0), resultSet.getString(1), resultSet.getString(2), resultSet.getString(3), resultSet.getString(4), resultSet.getString(5), resultSet.getString(6),resultSet.getString(7),resultSet.getString(8),resultSet.getString(9),resultSet.getString(10));


        items.add(stock);

              }

              // Created only when sales exist. With none, items stays empty, so the search never
              // reaches the null adapter.
              adapter = new ProductAdapter2(items, VOID_LIST.this);
				recyclerView.setAdapter(adapter);


		
			
		}
		resultSet.close();

		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu2, menu);

		MenuItem menuItem = menu.findItem(R.id.actionSearch);
		SearchView search = (SearchView) menuItem.getActionView();



		search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;

			}

			@Override
			public boolean onQueryTextChange(final String query) {
				ArrayList<StockItem> text = new ArrayList<>();
				for (StockItem text1 : items) {
					// Case-insensitive substring match on productName. An empty query keeps every
					// item, so clearing the box restores the full list.
					if (text1.productName.toLowerCase().contains(query.toLowerCase())) {
						text.add(text1);
					}
				}
				// On no match, the shown list stays unchanged and a toast appears; otherwise the
				// adapter's items is swapped for the filtered copy.
				if (text.isEmpty()) {
					Toast.makeText(VOID_LIST.this, "No Data Found..", Toast.LENGTH_SHORT).show();
				} else {
					adapter.items = text;
					adapter.notifyDataSetChanged();
				}
				return false;
			}
		});
		return true;
	}
	

	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Code 101 is handled here and not passed to super; other codes go to the superclass.
		if (requestCode == 101) {
			int grantResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
}
