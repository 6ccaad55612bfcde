package zb;

public class s_2 extends l_2 {
    // Both output hooks are empty, so this element writes nothing itself.

    public s_2(ac.o_2 tag, String baseUri, b_2 attributes) {
        super(tag, baseUri, attributes);
    }

    /**
     * Both hooks are empty, so no tag text or indentation is written here.
     */
    @Override
    public void A(Appendable accum, int depth, f_2.a_2 out) {

    }

    @Override
    public void z(Appendable accum, int depth, f_2.a_2 out) {

    }
}
