package zw.co.gotronicsafrica.bursys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zw.co.gotronicsafrica.bursys.ShopTestSupport.*;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zw.co.gotronicsafrica.studsys66666.R;

/** The change book, from the launcher: change owed to a customer is written down (ADD_CHANGE) and listed (CHANGE_TAB). */
@RunWith(RobolectricTestRunner.class)
public class ShopChangeTest {

    @Test
    public void changeOwedToACustomerIsSavedAndListed() {
        CHANGE_TAB tab = enter("CHANGE LIST | TAB", CHANGE_TAB.class);
        click(tab, R.id.add_tab);
        ADD_CHANGE form = open(ADD_CHANGE.class, nextIntent(tab));

        form.customerEdit.setText("Tendai");
        form.amountEdit.setText("2.5");
        click(form, R.id.loginbutton);

        assertEquals(1, rows(privateDb("changex"), "SELECT * FROM stock WHERE product_name='Tendai' AND type='stock'").size());
        CHANGE_TAB list = open(CHANGE_TAB.class, nextIntent(form));
        assertEquals("CHANGE LIST | TAB", title(list));
        assertTrue(texts(list.recyclerView).contains("Tendai\n$2.5 CHANGE"));
    }

    @Test
    public void changeWithoutAnAmountIsRefused() {
        CHANGE_TAB tab = enter("CHANGE LIST | TAB", CHANGE_TAB.class);
        click(tab, R.id.add_tab);
        ADD_CHANGE form = open(ADD_CHANGE.class, nextIntent(tab));
        form.customerEdit.setText("Tendai");
        click(form, R.id.loginbutton);

        assertEquals("Please enter all the details.", message(latestAlert()));
        assertNull(nextIntent(form));
        assertEquals(0, rows(privateDb("changex"), "SELECT * FROM stock").size());
    }
}
