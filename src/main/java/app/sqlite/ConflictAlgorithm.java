/*
 * Lists six conflict-resolution choices, NONE among them, with no behaviour attached.
 */
package app.sqlite;

public enum ConflictAlgorithm {
  NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
