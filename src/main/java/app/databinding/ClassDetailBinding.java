/*
 * Fills a detail header from four variables: a subject, a period, a student and a class. Each
 * setter stores its value, sets one bit in mDirtyFlags, notifies its property id and requests a
 * rebind. executeBindings then snapshots and clears the flags and updates only the text views
 * whose inputs changed. The title joins the subject and period descriptions, the subtitle shows
 * the class name, and two texts show the student's initials and name. invalidateAll sets a
 * separate bit that every mask includes, which forces all groups to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.dalmelia.classevivadocente.models.components.Period;
import eu.dalmelia.classevivadocente.models.student.Student;

public class ClassDetailBinding extends ContentMainBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 1 for subject, 2 for period, 4 for student, 8 for class and 16 for a full refresh.
     */
    private long mDirtyFlags;
    private final TextView mboundView1;

    public ClassDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: slots 0 to 4 are views matched by tag in the layout, and slots 5 to 11 are
        // those listed by id in the static block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each known id is routed to its setter with a cast, so a value of the wrong type throws
        // ClassCastException. Unknown ids return false and leave the state untouched.
        if (49 == variableId) {
            setSubject((Subject) value);
        } else if (42 == variableId) {
            setPeriod((Period) value);
        } else if (48 == variableId) {
            setStudent((Student) value);
        } else if (9 != variableId) {
            return false;
        } else {
            setClasse((Classe) value);
        }
        return true;
    }

    @Override
    public void setClasse(Classe classe) {
        this.classe = classe;
        // The flag update is synchronized because executeBindings reads and clears the same field
        // under this lock.
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPeriod(Period period) {
        this.period = period;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setStudent(Student student) {
        this.student = student;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setSubject(Subject subject) {
        this.subject = subject;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String name;
        String initials;
        String className = null;
        // Snapshotting and clearing under the lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Subject subject = this.subject;
        Period period = this.period;
        Student student = this.student;
        Classe classe = this.classe;
        // Mask 19 is 16|2|1, so the title is recomputed for a subject change, a period change or a
        // full refresh. For example, flags 2 after setPeriod give 2 & 19 = 2 and the block runs,
        // while flags 4 give 0.
        if ((19 & dirtyFlags) != 0) {
            String description = subject != null ? subject.getDescription() : null;
            // The period description needs a Context, which is taken from the root view.
            String periodDesc = period != null ? period.getPeriodDesc(getRoot().getContext()) : null;
            title = description + " - " + periodDesc;
        } else {
            title = null;
        }
        // Mask 20 is 16|4. A null student leaves name and initials null, which clears both texts.
        if ((20 & dirtyFlags) != 0 && student != null) {
            name = student.getName();
            initials = student.getInitials();
        } else {
            name = null;
            initials = null;
        }
        // Mask 24 is 16|8. className stays null when no class is set, which clears the subtitle.
        if ((dirtyFlags & 24) != 0 && classe != null) {
            className = classe.getClassName();
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, className);
        }
        if ((dirtyFlags & 20) != 0) {
            // Slot 1 is not passed to the base constructor, so this class holds it and writes the
            // initials there.
            TextViewBindingAdapter.setText(this.mboundView1, initials);
            TextViewBindingAdapter.setText(this.footerText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 on its own matches masks 19, 20 and 24, so the next pass refreshes every text.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.appbar, 5);
        viewsWithIds.put(R.id.toolbar, 6);
        viewsWithIds.put(R.id.avatar_container, 7);
        viewsWithIds.put(eu.dalmelia.classevivadocente.R.id.container, 8);
        viewsWithIds.put(R.id.avatar, 9);
        viewsWithIds.put(R.id.tabs, 10);
        viewsWithIds.put(R.id.viewpager, 11);
    }

    private ClassDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[5], (CircleImageView) bindings[9], (FrameLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (FrameLayout) bindings[8], (CoordinatorLayout) bindings[0], (TextView) bindings[2], (TabLayout) bindings[10], (Toolbar) bindings[6], (ViewPager) bindings[11]);
        // The -1 is replaced by invalidateAll once the tags are cleared.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.coordinator.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
