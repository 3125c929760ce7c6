package app.transform;

import jd.f0_2;
import jd.h0_2;

/**
 * Maps a raw f0_2 response into an h0_2 before it is handed on.
 */
public interface ResponseTransformer {
  h0_2 transform(f0_2 response);
}
