package app.exception;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Every detail message passes through Preconditions.checkNotEmpty with an "empty" message text, so callers must supply a
 * non-empty message.
 */
public class DetailMessageException extends Exception {
  @Deprecated protected DetailMessageException() {}

  public DetailMessageException(String message) {
    super(Preconditions.checkNotEmpty(message, "Detail message must not be empty"));
  }
  public DetailMessageException(String message, Throwable cause) {
    super(Preconditions.checkNotEmpty(message, "Detail message must not be empty"), cause);
  }
}
