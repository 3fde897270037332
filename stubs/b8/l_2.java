package b8;

/**
 * Stand-in for DivKit's Div (DivKit can't be had): the family of div kinds, each wrapping its model
 * in b; a() gives the model's common base.
 */
public abstract class l_2 {

    /**
     * This stub has only six div kinds, unlike DivKit's Div, which also has text, image and other
     * kinds.
     */
    public abstract s0_2 a();

    public static final class b_2 extends l_2 {
        public final g1_2 b;

        public b_2(g1_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }

    public static final class f_2 extends l_2 {
        public final p2_2 b;

        public f_2(p2_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }

    public static final class d_2 extends l_2 {
        public final l2_2 b;

        public d_2(l2_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }

    public static final class j_2 extends l_2 {
        public final n3_2 b;

        public j_2(n3_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }

    public static final class m extends l_2 {
        public final i5_2 b;

        public m(i5_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }

    public static final class n_2 extends l_2 {
        public final m5_2 b;

        public n_2(m5_2 b) {
            this.b = b;
        }

        @Override
        public s0_2 a() {
            return b;
        }
    }
}
