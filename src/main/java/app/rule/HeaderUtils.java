package app.rule;

/**
 * An entry that a ValueSource finds by name.
 */
public interface HeaderUtils {
}
