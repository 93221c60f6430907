/*
 * Holds two groups of public int fields that callers read and overwrite directly. The class has no
 * methods, so nothing guards, copies or resets them, and every holder of one instance sees each
 * write at once.
 */
package app.state2;

/**
 * The words of a bitsliced state that the permutations rewrite in place. StateAdapter names them
 * plainly and StatePermutation with a "word" prefix: two sets of words in one state.
 */
public class BitsliceState {
    /**
     * Every field starts at zero when an instance is created, so a reader that runs before any
     * writer gets zeros.
     */
    public int A, A0, A1, A2, B, B1, B2, C, C1, C2, D, D0;
    public int D1, D2, E, E0, E1, E2, F, F0, F1, F2, G0, G1;
    public int H, H0, H1, I, I0, I1, J, J0, J1, K, K0, K1;
    public int L, L0, L1, M, M0, M1, N, N0, N1, O, O0, O1;
    public int P, P0, Q, Q0, Q1, R, R0, R1, S, S0, S1, T;
    public int T0, T1, U0, U1, V, V0, V1, W, W0, X, X0, X1;
    public int Y, Y0, Y1, Z, Z1, a, a0, a1, a2, b, b0, b1;
    public int b2, c, c2, d, d0, e, e0, e1, e2, f, f0, f1;
    public int f2, g, g0, g1, g2, h, h1, h2, i, i0, i1, i2;
    public int j1, j2, k, k1, k2, l, l0, l1, l2, m, m0, m2;
    public int n, n0, n1, o, o0, o1, p, p0, p1, p2, q0, q2;
    public int r, r0, r1, r2, s, s0, s1, s2, t, t0, t1, t2;
    public int u, u0, u1, u2, v, v0, v1, v2, w0, w1, w2, x;
    public int x1, x2, y, y0, y1, y2, z2;

    /**
     * The prefixed group is separate storage: writing a field here never changes the field in the
     * first group that has the same suffix, and the reverse holds too.
     */
    public int wordA, wordA0, wordA1, wordB, wordB0, wordB1, wordC, wordC0, wordC1, wordD, wordD0, wordD1;
    public int wordE, wordE0, wordE1, wordF, wordF0, wordF1, wordG, wordG0, wordG1, wordH, wordH0, wordH1;
    public int wordI, wordI0, wordI1, wordJ, wordJ0, wordJ1, wordK, wordK0, wordK1, wordL, wordL0, wordL1;
    public int wordM, wordM0, wordM1, wordN, wordN0, wordN1, wordO, wordO0, wordO1, wordP, wordP0, wordP1;
    public int wordQ, wordQ0, wordQ1, wordR, wordR0, wordR1, wordS, wordS0, wordS1, wordT, wordT0, wordT1;
    public int wordU, wordU0, wordU1, wordV, wordV0, wordV1, wordW, wordW0, wordW1, wordX, wordX0, wordX1;
    public int wordY, wordY0, wordY1, wordZ, wordZ0, wordZ1, worda, worda0, worda1, worda2, wordb, wordb0;
    public int wordb1, wordb2, wordc, wordc0, wordc1, wordc2, wordd, wordd0, wordd1, wordd2, worde0, worde1;
    public int worde2, wordf, wordf0, wordf1, wordf2, wordg, wordg1, wordg2, wordh, wordh0, wordh1, wordi0;
    public int wordi1, wordj, wordj0, wordj1, wordk, wordk0, wordk1, wordl, wordl0, wordl1, wordm0, wordm1;
    public int wordn, wordn0, wordn1, wordo, wordo0, wordo1, wordp, wordp0, wordp1, wordq0, wordq1, wordr;
    public int wordr0, wordr1, words, words0, words1, wordt, wordt0, wordt1, wordu, wordu0, wordu1, wordv;
    public int wordv0, wordv1, wordw0, wordw1, wordx, wordx0, wordx1, wordy, wordy0, wordy1, wordz, wordz0;
    public int wordz1;
}
