package b8;

import java.util.List;

/**
 * Stand-in for DivKit's grid div model (DivKit can't be had): its 34 values, in constructor order,
 * under the R8 names the code reads; q holds the children.
 */
public final class l2_2 extends s0_2 {
    public final Object a_5, b_4, c_5, d_4, e_4, f_4, g, h_2, i, j, k, l, m, n, o, p, r, s, t, u, v,
            w, x, y_2, z, A, B, C, D, E, F, G, H;
    public final List q;

    @SuppressWarnings("unchecked")
    public l2_2(Object... values) {
        a_5 = values[0]; b_4 = values[1]; c_5 = values[2]; d_4 = values[3]; e_4 = values[4];
        f_4 = values[5]; g = values[6]; h_2 = values[7]; i = values[8]; j = values[9];
        k = values[10]; l = values[11]; m = values[12]; n = values[13]; o = values[14];
        p = values[15]; q = (List) values[16]; r = values[17]; s = values[18]; t = values[19];
        u = values[20]; v = values[21]; w = values[22]; x = values[23]; y_2 = values[24];
        z = values[25]; A = values[26]; B = values[27]; C = values[28]; D = values[29];
        E = values[30]; F = values[31]; G = values[32]; H = values[33];
    }
}
