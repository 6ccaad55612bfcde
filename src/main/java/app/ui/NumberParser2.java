package app.ui;

/**
 * The score parsing and grading of ScoreHelper (parseScore, toGrade), under the name the marks
 * dialogs call.
 */
public final class NumberParser2 extends ScoreHelper {
    private NumberParser2() {
    }
}
