/*
 * Derives a role from the user's identity: an identity of at least two characters starting with A
 * gives TEACHER, and anything else, including a null user, gives null.
 */
package app.core;

import eu.dalmelia.classevivadocente.models.User;

public enum UserRole {
    TEACHER("teachers");

    final String value;

    UserRole(String value) {
        this.value = value;
    }

    public static UserRole fromUser(User user) {
        if (user != null) {
            String identity = user.getIdentity();
            if (identity != null && StringUtils.firstCharIsA(identity)) {
                return TEACHER;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Returns the value, so string use yields teachers.
        return value;
    }
}
