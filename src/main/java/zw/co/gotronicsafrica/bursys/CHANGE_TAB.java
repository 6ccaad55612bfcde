/*
 * Lists the products of type 'stock' from the app-private changex database, newest date first, in
 * a RecyclerView that a search box filters by product name. onCreate creates the stock table if
 * needed, counts its rows and stores install-date and greetings values in the MyApp_Settings00xbn
 * preferences. It may then show a licence dialog before loading rows into items and a
 * ProductAdapter. The add button opens ADD_CHANGE, back opens MY_LIST, and the database opened in
 * onCreate is closed in onDestroy.
 */
package zw.co.gotronicsafrica.bursys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActivityStack;
import app.ui.DateFormatUtils;
import app.ui.LayoutHelper;
import app.ui.ProductAdapter;
import app.ui.StockItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zw.co.gotronicsafrica.studsys66666.R;

public class CHANGE_TAB extends AppCompatActivity {
	

	/**
	 * Shared by the field initializer below and the constructor, so both format the same instant,
	 * the moment this activity object was built.
	 */
	public Date now = new Date ();
	public int stockCount;
    public SQLiteDatabase database;
    public RecyclerView recyclerView;
	public List<StockItem> items;
	public ProductAdapter itemAdapter;
	public static final int initialIndex = 0;

	/**
	 * The text of now, formatted by the SimpleDateFormat that the nested DateFormatUtils calls
	 * return; it is written to InstallDate2 on every onCreate, overwriting any earlier value.
	 */
	public String installDate = ( DateFormatUtils.formatDate(DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), now, "dd/MM/yyyy_HH:mm"), now, "yyyy-MM-dd")).format(now);

	public CHANGE_TAB() {
		new SimpleDateFormat("ddMMHHmmss").format(now);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_tab);
		recyclerView = findViewById(R.id.list);
		Button button = findViewById(R.id.add_tab);
		// LayoutHelper supplies the list that backs the RecyclerView; rows are appended to this
		// same list below, and filterText searches it.
		this.items = LayoutHelper.setupLinearLayout(1, false, recyclerView);
        database = openOrCreateDatabase("changex", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");

        // Counts every row of stock whatever its type, while the list below shows only type
        // 'stock'; this count drives the licence check.
        this.stockCount = ((int) DatabaseUtils.longForQuery(this.database, "SELECT COUNT(*) FROM stock", null));
		SharedPreferences sharedPrefs = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sharedPrefs.edit();
		ed.putString("InstallDate2", installDate);
		ed.putString("greetings", "1");
	    // commit() writes synchronously, so the values are stored before onCreate goes on.
	    ed.commit();

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Intent intent = new Intent(CHANGE_TAB.this, ADD_CHANGE.class);
				startActivity(intent);
			}
		});
		// add this activity to the activity stack
		ActivityStack.getInstance().activities.add(this);

		// Runtime permissions exist from API 23, which is what > LOLLIPOP_MR1 (22) selects. 0 is
		// PackageManager.PERMISSION_GRANTED, so the request runs only when storage write is not
		// yet granted, and it then asks for all seven permissions under request code 101.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") != 0)
		{
			ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.RECORD_AUDIO", "android.permission.CALL_PHONE", "android.permission.VIBRATE","android.permission.SEND_SMS"}, 101);
			
		}

		SharedPreferences sharedPrefs2 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		String xzzxKey7 = sharedPrefs2.getString("BANG", "7");
		// The dialog appears only when BANG holds something other than its default "7" and stock
		// has at least 12 rows. It sets BANG to "3", which still differs from "7", so every later
		// start with 12 or more rows shows it again. Example: BANG absent gives "7", so there is
		// no dialog even with 50 rows.
		if (!xzzxKey7.equals("7")) {
			if (stockCount >= 12) {

				SharedPreferences  sharedPrefs24 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
				SharedPreferences.Editor edx = sharedPrefs24.edit();
				edx.putString("BANG", "3");
				edx.commit();

				AlertDialog  alertDialog = new AlertDialog.Builder(CHANGE_TAB.this).create();
				alertDialog.setIcon(R.mipmap.ic_launcher);
				alertDialog.setTitle("$10 per month | $80 per year");
				// Back presses and outside taps do not close it; only the Yes button dismisses it.
				alertDialog.setCancelable(false);
				alertDialog.setMessage("BUY A NEW LICENCE KEY!" + "\n" +

						"Contact 0770000001 | 0770000002 | 0770000003");
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				alertDialog.show();


			}
		}

		SharedPreferences sharedPrefs3 = getSharedPreferences("MyApp_Settings00xbn", Context.MODE_PRIVATE);
		sharedPrefs3.getString("SCHOOL", "BEER LIST");

		// Rename it
		getSupportActionBar().setTitle("CHANGE LIST | TAB");

		// Only rows whose type is 'stock' are listed, newest first by the text in the date column,
		// so the order is that of string comparison.
		String query = "SELECT * FROM stock where type='stock' order by date desc";
		// go through each row
		Cursor cursor = database.rawQuery(query, null);

		ArrayList<String> ff = new ArrayList<>();

		String[] strarray = null;

		// With no rows the title says so and no adapter is created, leaving itemAdapter null.
		if (cursor.getCount() == 0) {

// Rename it
			getSupportActionBar().setTitle("NO DATA FOUND");
		} else {
			// ff takes the eleven columns in table order, is copied into strarray and cleared
			// after each row, so indexes 0 to 10 always hold the current row's product_name,
			// catergory, price, quantity, date, disc, picture, barcode, type, buying_price and
			// profit, in the order StockItem receives them.
			while (cursor.moveToNext()) {

				ff.add(cursor.getString(0));
				ff.add(cursor.getString(1));
				ff.add(cursor.getString(2));
				ff.add(cursor.getString(3));
				ff.add(cursor.getString(4));
				ff.add(cursor.getString(5));
				ff.add(cursor.getString(6));
				ff.add(cursor.getString(7));
				ff.add(cursor.getString(8));
				ff.add(cursor.getString(9));
				ff.add(cursor.getString(10));

				strarray = ff.toArray(new String[0]);

				items.add(new StockItem(strarray[0], strarray[1], strarray[2], strarray[3], strarray[4], strarray[5], strarray[6], strarray[7], strarray[8], strarray[9], strarray[10]));

				ff.clear();

			}
			// One adapter is built after the loop over the complete list.
			this.itemAdapter = new ProductAdapter(this.items, this);
			this.recyclerView.setAdapter(this.itemAdapter);
		}
		cursor.close();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
	}

	        
		/**
		 * Starts MY_LIST without calling super, so this activity is not finished and stays in the
		 * back stack beneath it.
		 */
		@Override
		@SuppressLint({"GestureBackNavigation", "MissingSuperCall"})
	    public void onBackPressed()
	    {
	        Intent go_to_profile_page = new Intent(this, MY_LIST.class);
			startActivity(go_to_profile_page);

	    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu2, menu);

		// The actionSearch item in menu2 must carry a SearchView action view, because the cast and
		// the listener call depend on it.
		SearchView searchView =(SearchView) menu.findItem(R.id.actionSearch).getActionView();

		searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Filters on every keystroke; returning false from both callbacks leaves the
				// SearchView's own handling in place.
				filterText(newText);
				return false;
			}
		});

		return true;
	}

	@Override
	public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {

		switch(i)
		{
			case 101:
			{
				if (grantResults.length > 0) {
					int result = grantResults[0];
				}
			}break;
			// Any request code other than the 101 used in onCreate goes to the superclass.
			default:
			{
				super.onRequestPermissionsResult(i, permissions, grantResults);
			}
		}

	}
	/**
	 * Matches product names case-insensitively as substrings, so an empty query matches every
	 * item. Only the adapter's list is replaced and items itself is never changed, so widening a
	 * search brings rows back. When nothing matches, a toast shows and the adapter keeps its
	 * previous list.
	 */
	private  void filterText(String text) {

		ArrayList<StockItem> filteredList = new ArrayList<>();
		for(StockItem item: items) {
			if(item.productName.toLowerCase().contains(text.toLowerCase())){
				filteredList.add(item);
			}
			}

			if(filteredList.isEmpty()){
				Toast.makeText(this,"No Data Found..", Toast.LENGTH_SHORT).show();
			}else{
				itemAdapter.items = filteredList;
				itemAdapter.notifyDataSetChanged();
			}
	}
}
