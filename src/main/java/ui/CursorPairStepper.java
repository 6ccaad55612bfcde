package ui;

import android.database.Cursor;

import java.util.List;

import app.ui.CursorUtils;

/** Reads two columns of the cursor's current row into two lists, then moves to the next row. */
public final class CursorPairStepper {

    public static void addPairAndMoveNext(Cursor cursor, int firstColumn, List firstValues, int secondColumn, List secondValues) {
        CursorUtils.readTwoColumns(cursor, firstColumn, firstValues, secondColumn, secondValues);
    }
}
