package app.ui;

import java.util.Random;

public final class RandomStrings {
    /**
     * bound must be positive. The result lies between offset and offset + bound - 1, so bound 10
     * and offset 1 gives "1" to "10".
     */
    public static String randomNumberString(int bound, int offset) {
        Random rand = new Random();
        return String.valueOf(rand.nextInt(bound) + offset);
    }

    /** Same as {@link #randomNumberString}, as a number: between offset and offset + bound - 1. */
    public static int randomNumberInt(int bound, int offset) {
        return new Random().nextInt(bound) + offset;
    }
}
