/*
 * Represents the share target covering every teacher: it supplies a people icon from the current
 * theme, a fixed display name, and a Share built with id 0 and the ALLTEACHERS target type.
 */
package eu.dalmelia.classevivadocente.models.didattica;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import eu.dalmelia.classevivadocente.R;

public class AllTeachers implements ISharedWith {
    @Override
    public Drawable getIcon(Context ctx) {
        return ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_people_black_24dp, ctx.getTheme());
    }

    @Override
    public SharedWith.Share toShare() {
        return new SharedWith.Share(0, DidatticaAction.TargetType.ALLTEACHERS);
    }

    @Override
    public String getName() {
        return "Tutti i docenti";
    }
}
