/*
 * RecyclerView adapter that shows each CounterItem as a card and wires its buttons to listeners
 * that receive the adapter and the item. Each bind fills the text fields and picks a product image
 * from external storage or from a drawable. It then makes sure shop.db is open and has counter and
 * stock tables, and attaches fresh listeners. The open database handles and selectedIndex are
 * public fields, shared with those listeners through the adapter reference.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.ui2.StoragePathHelper;
import zw.co.gotronicsafrica.studsys66666.R;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ItemViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list appear here once the adapter
     * is notified.
     */
    public List<CounterItem> items;
    public Context context;
    public SQLiteDatabase counterDb;
    public SQLiteDatabase shopDb;
    public SQLiteDatabase stockDb;
    public int selectedIndex;
    public Date now = new Date();

    public ShopItemAdapter(List<CounterItem> items, Context context) {
        new SimpleDateFormat("dd/MM/yyyy     HH:mm").format(now);
        new SimpleDateFormat("yyyy-MM-dd");
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflateView(parent, R.layout.list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        CounterItem item = items.get(position);


        holder.productName.setText(item.productName);
        // Price and quantity get "$" and "x" prefixes through TextAppender, while the total is
        // joined directly, so a total of 12.5 shows as $12.5.
        TextAppender.appendAndShow(new StringBuilder("$"), item.price, holder.price);
        holder.category.setText(item.category);
        TextAppender.appendAndShow(new StringBuilder("x"), item.quantity, holder.quantity);
        holder.description.setText("$" + item.total);

        // A photo named after the product at the top of external storage wins, so product Milk
        // looks for Milk.jpg there; otherwise item.picture names the drawable to show.
        File imageFile = new File(Environment.getExternalStorageDirectory(), item.productName + ".jpg");

        if (imageFile.exists()) {
            Uri imageUri = Uri.fromFile(imageFile);
            holder.productImage.setImageURI(imageUri);
        } else {
            // The URI resolves a drawable by name, so item.picture must match a drawable's file
            // name without its extension.
            Uri imageUri = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + item.picture);
            holder.productImage.setImageURI(imageUri);
        }

        // All three handles point to the same shop.db
        File dbPath = new File(StoragePathHelper.appendToStoragePath(new StringBuilder(), "/Shopsys Database/shop.db"));
        // The Shopsys Database folder has to exist before openOrCreateDatabase can create shop.db
        // inside it.
        dbPath.getParentFile().mkdirs();
        // These fields are opened on the first bind and reused by later binds while they stay
        // open.
        if (counterDb == null || !counterDb.isOpen()) counterDb =SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        if (shopDb == null || !shopDb.isOpen())       shopDb    =SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        if (stockDb == null || !stockDb.isOpen())     stockDb   =SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        // These statements run on every bind but only create tables the first time; column names,
        // including catergory, must match the queries that use these tables, and every column
        // holds text.
        counterDb.execSQL("CREATE TABLE IF NOT EXISTS counter(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR,barcode VARCHAR,type VARCHAR,buying_price VARCHAR,profit VARCHAR);");
        stockDb.execSQL("CREATE TABLE IF NOT EXISTS stock(product_name VARCHAR,catergory VARCHAR,price VARCHAR,quantity VARCHAR,date VARCHAR,disc VARCHAR,picture VARCHAR);");

        // Holders are recycled, so each bind replaces the listeners so that they act on the item
        // now at this position, not the one shown before.
        holder.cardView.setOnClickListener(new NoOpClickListener12(this));

        holder.deleteButton.setOnClickListener(new DeleteCounterClickListener(this, item));
        holder.addButton.setOnClickListener(new AddQuantityClickListener(this, item));
        holder.subtractButton.setOnClickListener(new StockSubtractListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView productName;
        public TextView category;
        public TextView description;
        public TextView price;
        public TextView quantity;
        public CardView cardView;
        public ImageView productImage;
        public Button deleteButton;
        public Button addButton;
        public Button subtractButton;

        /**
         * Views are looked up once per holder here, so binding only sets their contents.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.product_name);
            category = itemView.findViewById(R.id.cat);
            price = itemView.findViewById(R.id.price);
            description = itemView.findViewById(R.id.desc);
            quantity = itemView.findViewById(R.id.quantity);
            cardView = itemView.findViewById(R.id.card_view);
            productImage = itemView.findViewById(R.id.tv_image);

            deleteButton = itemView.findViewById(R.id.delete);
            addButton = itemView.findViewById(R.id.add);
            subtractButton = itemView.findViewById(R.id.subtract);
        }
    }
}
