package app.rule;

/**
 * Named source of values and entries. Behaviour for unknown names is left to each implementation.
 */
public interface ValueSource {

    /**
     * get a value
     * @param value  the value to look up
     * @return  the resulting value
     */
    String getValue(String value);

    /**
     * find an entry by name
     * @param name  the name of the entry
     * @return  the entry
     */
    HeaderUtils find(String name);

    /**
     * check if a name is defined
     * @param name  the name
     * @return  <c>true</c> if the name is defined
     */
    boolean contains(String name);

    /**
     * returns the name of this source
     * @return  name of this source
     */
    String getName();
}
