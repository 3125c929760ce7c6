/*
 * Generic one-argument function: e maps a P1 to an R.
 */
package yc;

public interface l_2<P1, R> {

    R e(P1 p1);

}
