/*
 * Writes its text, read through L(), via m_2.b when z is called, and A writes nothing after it.
 * When out.Y is set and l_2.V(U) is false, z first works out trimming from U, V and the neighbours
 * given by v() and E(), and may either skip blank text or call s before writing it.
 */
package zb;

import java.io.IOException;

public class u_2 extends o_2 {

    public u_2(String text) {
        X = text; }

    @Override
    public String w() {
        return "#text"; }

    @Override
    public void z(Appendable accum, int depth, f_2.a_2 out) throws IOException {
        boolean normaliseWhite = out.Y && !l_2.V(U);
        l_2 element = U instanceof l_2 ? (l_2) U : null;
        boolean trimLeading = false;
        boolean trimTrailing = false;
        if (normaliseWhite) {
            boolean isBlock = element != null && (element.X.X || element.X.Y);
            // Leading space is trimmed for the first child (V == 0) of an element with X.X or X.Y
            // set, or whenever U is an f_2.
            trimLeading = (isBlock && V == 0) || U instanceof f_2 ;
            trimTrailing = isBlock && E() == null;

            // Blank text next to block content can be skipped.
            p_2 prev = v();
            p_2 next = E();
            boolean isBlank = O();
            boolean couldSkip = (prev instanceof l_2 && ((l_2) prev).X(out)) ||
                                (prev instanceof u_2 && ((u_2) prev).O()) ||
                                (next instanceof l_2 && (((l_2) next).X.X || next.x().equals("br")));
            if (couldSkip && isBlank)
                return;

            // s runs for non-blank text that ends an element with X.Y set, or for text just before
            // a br.
            if ((next == null && element != null && element.X.Y && !isBlank)
                    || next != null && next.x().equals("br"))
                s(accum, depth, out);
        }
        m_2.b(accum, L(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }

    @Override
    public void A(Appendable accum, int depth, f_2.a_2 out) throws IOException {
        // nothing is written after the text
    }

    @Override
    public u_2 clone() { return (u_2) super.j_4(); }

    public boolean O() {
        return yb.b_2.e(L());
    }

    /** Whether the builder's last character is a space. */
    public static boolean P(StringBuilder sb) {
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    @Override
    public p_2 j_4() {
        return clone();
    }

    @Override
    public String toString() {
        return y();
    }
}
