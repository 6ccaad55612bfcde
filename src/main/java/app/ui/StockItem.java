package app.ui;

/**
 * One product row of the shop's stock, counter or sales tables, in their column order:
 * product_name, catergory, price, quantity, date, disc, picture, barcode, type, buying_price,
 * profit. picture is a drawable name, or "download" for a photo saved under the product's name.
 */
public class StockItem {
    public String productName;
    public String category;
    public String price;
    public String quantity;
    public String date;
    public String disc;
    public String picture;
    public String barcode;
    public String type;
    public String buyingPrice;
    public String profit;

    public StockItem(String productName, String category, String price, String quantity, String date, String disc,
            String picture, String barcode, String type, String buyingPrice, String profit) {
        this.productName = productName;
        this.category = category;
        this.price = price;
        this.quantity = quantity;
        this.date = date;
        this.disc = disc;
        this.picture = picture;
        this.barcode = barcode;
        this.type = type;
        this.buyingPrice = buyingPrice;
        this.profit = profit;
    }
}
