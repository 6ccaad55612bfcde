package app.ui;

import zw.co.gotronicsafrica.bursys.SOLD2;

/** Runnable that calls showSale on the given SOLD2 screen. */
public class SoldRefreshTask implements Runnable {
    public final SOLD2 soldScreen;

    public SoldRefreshTask(SOLD2 soldScreen) {
        this.soldScreen = soldScreen;
    }

    /**
     * Runs showSale on whichever thread executes this Runnable.
     */
    @Override
    public void run() {
        String.valueOf(SOLD2.currentIndex);
        this.soldScreen.showSale();
    }
}
