package builders;

import strings.StringBuilderFactory;

/** Starts a builder that already holds the given text, for the caller to append the rest. */
public final class StringBuilders {

    public static StringBuilder startingWith(String text) {
        return StringBuilderFactory.create(text);
    }
}
