/*
 * Holds one compiled resource identifier, assigned once during class initialization.
 */
package app.resource;

public final class ResourceIds {

    /**
     * Compiled resource identifier.
     */
    public static final int resourceId;

    static {
        resourceId = 2131230975;
    }
}
