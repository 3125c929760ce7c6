/*
 * Contract for didattica items that show a name and an icon obtained through an Android Context;
 * TargetType lists the kinds of target an item can be aimed at.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface DidatticaAction {
    enum TargetType {
        TEACHER("teacher"),
        STUDENT("student"),
        CLASS("class"),
        GROUP("group"),
        SUBJECTTEACHERS("subjectTeachers"),
        CLASSTEACHERS("classTeachers"),
        LESSON("lesson"),
        ALLTEACHERS("allTeachers");

        private String mValue;

        TargetType(String value) {

            this.mValue = value;
        }

        /**
         * Gives the string bound to each constant, e.g. SUBJECTTEACHERS yields "subjectTeachers".
         */
        public String getValue() {
            return this.mValue;
        }
    }

    String getName();
    Drawable getIcon(final Context context);

}
