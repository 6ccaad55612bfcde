package util;

/**
 * Text of an error for the user.
 */
public final class ErrorMessages {

    /** Appends the exception's message to prefix, e.g. "Could not start print job: " + message. */
    public static String appendMessage(Exception e, StringBuilder prefix) {
        return prefix.append(e.getMessage()).toString();
    }
}
