/*
 * Static helpers turn score text into a number and a number into a letter grade; the class extends
 * SQLiteOpenHelper, but its database callbacks are empty.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoreHelper extends SQLiteOpenHelper {
    /**
     * Surrounding spaces are trimmed; null or unparsable text gives 0, so " 72.5 " gives 72.5 and
     * "abc" gives 0.
     */
    public static double parseScore(String text) {
        if (text == null) {
            return 0;
        }

        try {
            return Double.parseDouble(text.trim());
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Each band includes its lower bound and spans ten points: 80 gives A, 79.9 gives B, 40 gives
     * E, and 39.9 or any negative score gives U.
     */
    public static String toGrade(double score) {
        if (score >= 80) {
            return "A";
        } else {
            if (score >= 70) {
                return "B";
            } else {
                if (score >= 60) {
                    return "C";
                } else {
                    if (score >= 50) {
                        return "D";
                    } else {
                        if (score >= 40) {
                            return "E";
                        } else {
                            return "U";
                        }
                    }
                }
            }
        }
    }

    protected ScoreHelper() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
