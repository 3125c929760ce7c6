// Stand-in for DBFlow 4's ConflictAction (DBFlow is served by no registry).
package com.raizlabs.android.dbflow.annotation;

public enum ConflictAction {
    NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
}
