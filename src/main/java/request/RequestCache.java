/*
 * Contract for reading and storing a per-request ETag together with the time it was saved.
 */
package request;

public interface RequestCache {

    String getETag();

    void setETag(String eTag);

    long getTimestamp();
}
