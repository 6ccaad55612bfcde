package app.rule;

/**
 * Where a condition looks up the values of its keys.
 */
public interface Environment {

    /**
     * The value of the key, or null when the key is not defined. Conditions pass 1 as mode.
     */
    Object resolve(KeyPath key, int mode);
}
