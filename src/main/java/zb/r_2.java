/*
 * Reads d0 and e0 from node.B(); if B() gives null, a new f_2 supplies d0, and a new ac.f_2 is
 * returned whenever e0 is absent.
 */
package zb;

public final class r_2 {
    public static f_2.a_2 a(p_2 node) {
        f_2 document = node.B();
        if (document == null) {
            document = new f_2("http://www.w3.org/1999/xhtml", "");
        }
        return document.d0;
    }

    public static ac.f_2 b(p_2 node) {
        f_2 doc = node.B();
        ac.f_2 builder = null;
        if (doc != null) {
            builder = doc.e0;
        }
        if (builder == null) {
            builder = new ac.f_2(new ac.b_2());
        }
        return builder;
    }
}
