/*
 * Binds a list of StockItem records to cards in a RecyclerView. Each card shows the name in the
 * bundled 1.ttf font, the date, and a picture. The picture comes from a drawable resource or, for
 * items whose picture is download, from a JPEG on external storage. Binding also opens shop.db
 * when needed and creates the stock table. The card gets a NoOpClickListener5 and the delete
 * button a ReverseTransactionClickListener for the row's item, both holding this adapter.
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
import android.widget.Button;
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

public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ProductViewHolder> {
    public Context context;

    /**
     * Opened lazily in onBindViewHolder and reused while it stays open.
     */
    public SQLiteDatabase database;


    /**
     * The caller's list is stored without copying, so the adapter sees later changes made to it.
     */
    public List<StockItem> items;
    public Date v = new Date();

    public ProductAdapter2(List<StockItem> productList, Context context) {
        DateFormatUtils.formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), v, "dd/MM/yyyy   HH:mm").format(v);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = productList;
        this.context = context;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView
                (parent, R.layout.list_item22_void, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        StockItem product = items.get(position);

        holder.nameView.setText(product.productName);

        holder.amountView.setText("TIME: "+ product.date);

        Uri uriToDrawable = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + product.picture);

        // The font is loaded from assets on every bind. createFromAsset throws if 1.ttf is absent.
        Typeface face = Typeface.createFromAsset(context.getAssets(),"1.ttf");
        holder.nameView.setTypeface(face);

        // picture must not be null, since equals is called on it.
        if (product.picture.equals("download"))
        {
            File f = null;
            // On Android 10 and later, the path string starts from the app-specific external files
            // directory. Earlier versions look for <productName>.jpg in the root of shared
            // external storage.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                f = new File(context.getApplicationContext().getExternalFilesDir(null)+product.productName+".jpg");
            }
            else{
                f = new File(Environment.getExternalStorageDirectory(), product.productName+".jpg");
            }
            if (!f.exists())
            {
                // Holders are reused, so the old image is cleared first. Without this, a recycled
                // row would keep the previous item's picture over the cam3 background.
                holder.imageView.setImageDrawable(null);
                holder.imageView.setBackgroundResource(R.drawable.cam3);
            }
            else{
                holder.imageView.setImageURI(Uri.fromFile(f));
            }

        }
        else {
            holder.imageView.setImageURI(uriToDrawable);
        }


        // Opens shop.db, where COUNTER records the sales, unless a handle is already open, and ensures the stock table exists, so the
        // database field holds an open handle when the listeners below run.
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"), Context.MODE_PRIVATE, null);
        }


        // IF NOT EXISTS makes repeated binds leave an existing stock table and its rows unchanged.
        database.execSQL
                ("CREATE TABLE IF NOT EXISTS stock" +
                        "(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");


        holder.cardView.setOnClickListener(new NoOpClickListener5(this));


        // A new listener is built on each bind, so the button acts on the item now at this
        // position rather than one from an earlier binding of the holder.
        holder.deleteButton.setOnClickListener(new ReverseTransactionClickListener(this, product));




    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView amountView;
        public ImageView imageView;
        public Button deleteButton;
        public CardView cardView;

        /**
         * The row views are looked up once, when the holder is created, so each bind only sets
         * their content.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.product_name);
            amountView = itemView.findViewById(R.id.amt);
            imageView = itemView.findViewById(R.id.tv_image);
            deleteButton = itemView.findViewById(R.id.delete);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
