package app.transform;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Maps a raw Request into a Response before it is handed on.
 */
public interface ResponseTransformer {
  Response transform(Request response);
}
