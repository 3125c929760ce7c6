package app.exception;

import com.google.android.gms.common.internal.k_2;

/**
 * Every detail message passes through k_2.g with an "empty" message text, so callers must supply a
 * non-empty message.
 */
public class DetailMessageException extends Exception {
  @Deprecated protected DetailMessageException() {}

  public DetailMessageException(String message) {
    super(k_2.g(message, "Detail message must not be empty"));
  }
  public DetailMessageException(String message, Throwable cause) {
    super(k_2.g(message, "Detail message must not be empty"), cause);
  }
}
