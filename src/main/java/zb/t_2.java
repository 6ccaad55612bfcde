/*
 * Immutable value types: b_2 holds three ints given as line, column and offset, t_2 pairs a start
 * and an end b_2, and a_2 pairs two t_2 values. Every equals compares all fields and requires the
 * exact same class, and each hashCode mixes the same fields, so any of them can serve as a hash
 * key.
 */
package zb;

public class t_2 {
    public static final t_2 c;

    static {
        // One shared b_2 with all three ints at -1 serves as both ends of the constant c.
        b_2 position = new b_2(-1, -1, -1);
        c = new t_2(position, position); }

    public final b_2 a;
    public final b_2 b;

    public t_2(b_2 start, b_2 end) {
        this.a = start;
        this.b = end; }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a subclass instance never equals a t_2, even with equal
        // ends.
        if (null == o || t_2.class != o.getClass()) return false;

        t_2 range = (t_2) o;

        if (!a.equals(range.a)) return false;
        return b.equals(range.b); }

    @Override
    public int hashCode() {
        int result = a.hashCode();
        result = 31 * result + b.hashCode();
        return result; }

    @Override
    public String toString() {
        return a + "-" + b; }

    public static class b_2 {
        public final int a;
        public final int b;
        public final int c;

        public b_2(int line, int column, int offset) {
            this.a = line;
            this.b = column;
            this.c = offset; }


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || b_2.class != o.getClass()) return false;

            b_2 that = (b_2) o;

            if (a != that.a) return false;
            if (b != that.b) return false;
            return c == that.c; }

        @Override
        public int hashCode() {
            // For (1,2,3): 1, then 31*1+2 = 33, then 31*33+3 = 1026.
            int result = a;
            result = 31 * result + b;
            result = 31 * result + c;
            return result; }

        @Override
        public String toString() {
            // Prints as line,column:offset, e.g. 1,2:3; t_2 joins two such strings with a dash, as
            // 1,2:3-1,5:7.
            return a + "," + b + ":" + c; } }

    public static class a_2 {
        public final t_2 a;
        public final t_2 b;

        public a_2(t_2 key, t_2 value) {
            this.a = key;
            this.b = value; }

        @Override
        public String toString() {
            return a.toString() + "=" + b.toString(); }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (null == o || a_2.class != o.getClass()) return false;

            a_2 rangePair = (a_2) o;

            if (!a.equals(rangePair.a)) return false;
            return b.equals(rangePair.b); }

        @Override
        public int hashCode() {
            int result = a.hashCode();
            result = 31 * result + b.hashCode();
            return result; } }
}
