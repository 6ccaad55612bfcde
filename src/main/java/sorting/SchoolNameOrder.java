package sorting;

import java.util.Comparator;

/** The order the school suggestions are listed in: alphabetical, whatever the case of the letters. */
public final class SchoolNameOrder {

    public static final Comparator<String> COMPARATOR = String.CASE_INSENSITIVE_ORDER;
}
