/*
 * Lists six collation choices, NONE among them, and the enum holds no behaviour.
 */
package app.sqlite;

public enum CollationType {
  NONE, BINARY, NOCASE, RTRIM, LOCALIZED, UNICODE
}
