/*
 * Keeps constant attribute id arrays in one place for styled-attribute lookups.
 */
package app.ui;

/**
 * Styleable attribute id arrays.
 */
public final class ThemeAttrs {
    public static final int[] ATTRS_SINGLE = {
            0x7F04008E,
    };

    /**
     * Lookups return values by position in this array, so entries keep their ascending order.
     */
    public static final int[] ATTRS_MULTI = {
            0x7F040036,
            0x7F040037,
            0x7F0401D2,
            0x7F0401D5,
            0x7F040203,
            0x7F040247,
            0x7F040248,
    };
}
