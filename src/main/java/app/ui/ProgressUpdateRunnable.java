/*
 * Updates a progress dialog with a count and the current name. For item 3 of 10 students it shows
 * Generating 3 / 10, with the name on the next line. The name is either a plain string fixed at
 * construction (mode 5) or index 0 of an array read when run() executes, so the array form shows
 * whatever the caller last wrote there.
 */
package app.ui;

import android.app.ProgressDialog;

import java.util.List;

public final class ProgressUpdateRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final int i;
    public final List students;
    /**
     * Holds a String in mode 5 and a String[] otherwise; run casts it according to mode.
     */
    public final Object nameRef;
    public final int mode;

    public ProgressUpdateRunnable(ProgressDialog dialog, int i, List students, String name) {
        this.dialog = dialog;
        this.i      = i;
        this.students = students;
        this.nameRef  = name;
        this.mode     = 5;
    }

    /**
     * With an array, mode must be 0 to 4, because any other value reaches the default branch,
     * which casts nameRef to String.
     */
    public ProgressUpdateRunnable(ProgressDialog dialog, int i, List students,
                           String[] nameRef, int mode) {
        this.mode     = mode;
        this.dialog   = dialog;
        this.i        = i;
        this.students = students;
        this.nameRef  = nameRef;
    }

    @Override public void run() {
        switch (mode) {
            // Modes 0 to 4 all do the same thing.
            case 0:
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + ((String[]) nameRef)[0]);
                break;
            case 1:
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + ((String[]) nameRef)[0]);
                break;
            case 2:
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + ((String[]) nameRef)[0]);
                break;
            case 3:
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + ((String[]) nameRef)[0]);
                break;
            case 4:
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + ((String[]) nameRef)[0]);
                break;
            default:
                // mode 5 — the String overload
                dialog.setProgress(i);
                dialog.setMessage("Generating " + i + " / " + students.size()
                        + "\n" + (String) nameRef);
                break;
        }
    }
}
