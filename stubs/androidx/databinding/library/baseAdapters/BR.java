// Stand-in for androidx.databinding.library.baseAdapters.BR (the variable ids the data-binding compiler generates; not served by any registry).
package androidx.databinding.library.baseAdapters;

/**
 * Variable ids named by symbol. The bindings with literal ids use 8 for "choice" too.
 */
public class BR {
    public static final int choice = 8;
}
