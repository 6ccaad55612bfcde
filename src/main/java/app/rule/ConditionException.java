/*
 * Checked exception keeping its text in the public message field, not in Exception.
 */
package app.rule;

public class ConditionException extends Exception {
  public String message;

  public ConditionException(String msg) {
    message = msg;
  }
}
