/*
 * Abstract binding for a student row that holds an avatar, a recycler view, a name text, a
 * container and two icons as final fields. It also holds three protected inputs: count, student
 * and selected. A subclass implements their abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class StudentBinding extends ViewDataBinding {
    public final AppCompatImageView avatar;
    public final RecyclerView recyclerView;
    public final TextView nameText;
    public final RelativeLayout container;
    public final AppCompatImageView badgeIcon;
    public final AppCompatImageView actionIcon;
    /**
     * The boxed Integer and Boolean let count and selected be null, which is their value until a
     * subclass assigns them.
     */
    protected Integer count;
    protected Student student;
    protected Boolean selected;
    protected StudentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatar, RecyclerView recyclerView, LinearLayout badgeContainer
        , TextView nameText, RelativeLayout container, AppCompatImageView badgeIcon
        , AppCompatImageView actionIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.container = container;
        this.badgeIcon = badgeIcon;
        this.actionIcon = actionIcon;
    }
    public abstract void setSelected(Boolean selected);
    public abstract void setCount(Integer count);
    public abstract void setStudent(Student student);
}
