/*
 * Contract with one method that takes two byte arrays; what it does with them is left to each
 * implementation.
 */
package app.state2;

public interface Permutation {
    void permute(byte[] v, byte[] p);
}
