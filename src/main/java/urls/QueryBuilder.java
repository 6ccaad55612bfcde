package urls;

/**
 * Writes a paged address into the builder: the base address, the limit key and the page size,
 * then the offset key, e.g. base?limit=200&offset= ; the caller appends the offset itself.
 */
public final class QueryBuilder {

    public static StringBuilder appendPaging(StringBuilder url, String base, String limitKey, int limit, String offsetKey) {
        url.append(base);
        url.append(limitKey);
        url.append(limit);
        url.append(offsetKey);
        return url;
    }
}
