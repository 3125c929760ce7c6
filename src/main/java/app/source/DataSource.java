/*
 * Declares two accessors that implementers provide: getDataSource and getViewState.
 */
package app.source;

import f4.h_2;
import g6.a_2;
import g6.d_2;

public interface DataSource {
    h_2<a_2> getDataSource();

    d_2 getViewState();
}
