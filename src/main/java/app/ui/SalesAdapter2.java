/*
 * RecyclerView adapter that shows each StockItem as a sales card with its name, sold count, profit
 * and picture. onCreateViewHolder inflates list_item22_sales and the SalesViewHolder caches its
 * views. onBindViewHolder fills those views from the item at that position and attaches the card
 * and image click listeners. Each bind also opens the shop.db file under the storage path and
 * makes sure the stock table exists.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class SalesAdapter2 extends RecyclerView.Adapter<SalesAdapter2.SalesViewHolder> {


    public Context context;
    public Date date = new Date();

    /**
     * The caller's list is held by reference, so changes made to it appear once the adapter is
     * notified.
     */
    public List<StockItem> items;
    //Constructor off the class
    public SalesAdapter2(List<StockItem> items, Context context) {
        super();
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), date, "dd/MM/yyyy   HH:mm").format(date);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(SalesViewHolder holder, final int position) {
        final StockItem item = items.get(position);
        //Showing data on the views
        holder.productNameView.setText(item.productName+"\n"+item.quantity+" Sold");
        // The price is compared as text: only the exact string "0" counts as missing, so "0.00"
        // shows a profit. A null buyingPrice would throw here.
        if(item.buyingPrice.equals("0")){
            holder.expiryView.setText("Update Buying Price In Stock");
            holder.amountView.setText("Profit: ");
        }else{
            // For example, a profit of 12 builds "Profit $12" plus two newlines, which
            // TextAppender receives together with item.disc and the expiry view.
            TextAppender.appendAndShow(new StringBuilder("Profit $").append(item.profit).append("\n\n"), item.disc, holder.expiryView);
            holder.amountView.setText("Profit $" + item.profit);

        }
        // Parse the URI
        Uri targetUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + item.picture);
        // The typeface is loaded from the 1.ttf asset on every bind, not once per adapter.
        final Typeface myTypefaceThree = Typeface.createFromAsset(context.getAssets(), "1.ttf");
        holder.productNameView.setTypeface(myTypefaceThree);

        // "download" marks a picture saved as a file whose name FileNameBuilder builds from the
        // product name and .jpg. From Android 10 (Q) the file is looked up under the app's
        // external files directory; on earlier versions it is looked up under the external storage
        // root.
        if (item.picture.equals("download")) {
            File imageFile;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                imageFile = new File(context.getApplicationContext().getExternalFilesDir(null) + item.productName + ".jpg");
            } else {

                imageFile = new File(Environment.getExternalStorageDirectory(), item.productName + ".jpg");
            }
            if (imageFile.exists()) {
                holder.imageView.setImageURI(Uri.fromFile(imageFile));
            } else {
                // When no file is found, the cam3 drawable is set as the background instead of an
                // image.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundResource(R.drawable.cam3);
            }
        } else {

            // Any other image name is loaded as the drawable resource of that name in this
            // package.
            holder.imageView.setImageURI(targetUri);
        }
        File myDatabasePath = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "" + "/Shopsys Database/shop.db"));
        SQLiteDatabase CheckTBLName = SQLiteDatabase.openOrCreateDatabase(myDatabasePath, null);
        // CREATE TABLE IF NOT EXISTS makes sure the stock table exists with these eleven text
        // columns; on later binds it does nothing.
        CheckTBLName
                .execSQL("CREATE TABLE "
                        + "IF NOT EXISTS stock(product_name"
                        + " VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        CheckTBLName.close();

        SQLiteDatabase my_shopysqliteDatabase = SQLiteDatabase
                .openOrCreateDatabase(myDatabasePath, null);
        my_shopysqliteDatabase.close();
        holder.cardView.setOnClickListener(new NoOpClickListener10(this));

        holder.imageView.setOnClickListener(new DownloadCameraClickListener(this, item));

    }
    @Override
    public SalesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflating the layout
        View v = ViewInflater.inflateView(parent, R.layout.list_item22_sales, parent, false);
        //Returning the created object
        SalesViewHolder salesViewHolder=new SalesViewHolder(v);
        return salesViewHolder;
    }
    /**
     * Looks up the card's views once, so binding only sets their content.
     */
    public class SalesViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView amountView,productNameView,expiryView;

        public ImageView imageView;
        public SalesViewHolder(View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.product_name);
            amountView = itemView.findViewById(R.id.amt);
            expiryView = itemView.findViewById(R.id.exp);

            imageView = itemView.findViewById(R.id.tv_image);
            cardView= itemView.findViewById(R.id.card_view);



        }
    }
}
