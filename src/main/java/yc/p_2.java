/*
 * Generic two-argument function: b maps P1 and P2 to R.
 */
package yc;

public interface p_2<P1, P2, R> {

    R b(P1 p1, P2 p2);

}
