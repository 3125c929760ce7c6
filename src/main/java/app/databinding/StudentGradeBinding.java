/*
 * Abstract binding base for a student's grade list. It exposes a container, a recycler view, an
 * empty-state text and a title, and it declares setters for the student and the position. The
 * protected fields hold those two variables for the subclass that implements the setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.student.Student;

public abstract class StudentGradeBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyView;
    public final android.widget.TextView titleView;
    /**
     * The position is a boxed Integer, so it can be null.
     */
    protected Integer position;
    protected Student student;

    protected StudentGradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.titleView = titleView;
    }
    public abstract void setPosition(Integer Position);
    public abstract void setStudent(Student Student);
}
