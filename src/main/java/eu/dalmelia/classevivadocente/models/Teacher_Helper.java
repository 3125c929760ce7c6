/*
 * Gives code outside Teacher read and write access to the key fields mId and mUser, which Teacher
 * itself exposes only partly.
 */
package eu.dalmelia.classevivadocente.models;

public final class Teacher_Helper {

    public static final int getMId(Teacher teacher) {
        return teacher.mId;
    }

    public static final String getMUser(Teacher teacher) {
        return teacher.mUser;
    }

    public static final void setMId(Teacher teacher, int mId) {
        teacher.mId = mId;
    }

    public static final void setMUser(Teacher teacher, String mUser) {
        teacher.mUser = mUser;
    }
}
