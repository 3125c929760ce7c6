package app.resource;

/**
 * Variable ids of the login library's bindings (its BR class); 0 is kept for "all variables".
 */
public final class BindingVariables {
    /**
     * Must equal the id that the library's generated BR class gives this variable.
     */
    public static final int choice = 1;
}
