/*
 * Builds a sectioned FlexibleAdapter list in which each class is a header row followed by its
 * subjects as sectionable rows, and routes taps to four optional listeners. setClasses clears the
 * list and adds each class and then its subjects in order. The bind methods attach click handlers
 * that read the listener fields at tap time. Filtering runs per row: a class row matches on its
 * name, and a subject row matches on its own description or on its class's match, so searching a
 * class name keeps its whole section.
 */
package app.adapters;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import app.databinding.ClassInfoBinding;
import app.databinding.ItemSubjectBinding;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Classe;
import eu.dalmelia.classevivadocente.models.Subject;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The teacher's classes as cards, each followed by its subjects. The card opens the registry, its
 * agenda icon the agenda and its notes icon the notes; a subject row opens that subject.
 */
public class ClassesAdapter extends FlexibleAdapter<IFlexible> {

    private OnClassClickListener onClassClickListener;
    private OnClassSecondaryListener onClassSecondaryListener;
    private OnClassLogListener onClassLogListener;
    private OnSubjectClickListener onSubjectClickListener;

    public ClassesAdapter() {
        super(null);
        // Headers are displayed from the start, so the class cards show as soon as setClasses adds
        // them.
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Replaces the list; a class without subjects still gets its card.
     */
    public void setClasses(List<Classe> classes) {
        clear();
        for (Classe classe : classes) {
            ClassItem classItem = new ClassItem(classe);
            // The class row goes in first so that addItemToSection below has its header in the
            // list to attach the subjects to.
            addItem(classItem);
            List<Subject> subjects = classe.getSubjects();
            for (int i = 0; i < subjects.size(); i++) {
                // The index i keeps subjects in list order within the section: for subjects [A,
                // B], A goes to index 0 and B to index 1 under this card. An empty subject list
                // leaves the card on its own.
                addItemToSection(new SubjectItem(classItem, subjects.get(i)), classItem, i);
            }
        }
    }

    public void setOnClassClickListener(OnClassClickListener listener) {
        this.onClassClickListener = listener;
    }

    public void setOnClassSecondaryListener(OnClassSecondaryListener listener) {
        this.onClassSecondaryListener = listener;
    }

    public void setOnClassLogListener(OnClassLogListener listener) {
        this.onClassLogListener = listener;
    }

    public void setOnSubjectClickListener(OnSubjectClickListener listener) {
        this.onSubjectClickListener = listener;
    }

    public interface OnClassClickListener {
        void onClassClick(Classe classe);
    }

    public interface OnClassSecondaryListener {
        void onClassSecondary(Classe classe);
    }

    public interface OnClassLogListener {
        void onClassLog(Classe classe);
    }

    public interface OnSubjectClickListener {
        void onSubjectClick(Classe classe, Subject subject);
    }

    class ClassItem extends AbstractHeaderItem<ClassItem.ClassViewHolder> implements IFilterable<String> {

        final Classe classe;

        ClassItem(Classe classe) {
            this.classe = classe;
            // the card is a row of its own, shown from the start like the subjects under it
            setHidden(false);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.class_card;
        }

        @Override
        public ClassViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new ClassViewHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, ClassViewHolder holder, int position, List payloads) {
            holder.binding.setClassData(classe);
            // Each card has three tap targets: the whole row calls the log listener, iconView
            // calls the click listener and arrowIcon calls the secondary listener. A null listener
            // makes that tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onClassLogListener != null) onClassLogListener.onClassLog(classe);
            });
            holder.binding.iconView.setOnClickListener(v -> {
                if (onClassClickListener != null) onClassClickListener.onClassClick(classe);
            });
            holder.binding.arrowIcon.setOnClickListener(v -> {
                if (onClassSecondaryListener != null) onClassSecondaryListener.onClassSecondary(classe);
            });
        }

        @Override
        public boolean filter(String query) {
            // Case-insensitive substring match: query "3a" matches class name "3A Sci", and a
            // class with no name never matches.
            return classe.getClassName() != null && classe.getClassName().toLowerCase().contains(query.toLowerCase());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ClassItem && classe.equals(((ClassItem) o).classe);
        }

        @Override
        public int hashCode() {
            return classe.hashCode();
        }

        class ClassViewHolder extends FlexibleViewHolder {
            ClassInfoBinding binding;

            ClassViewHolder(View view, FlexibleAdapter adapter) {
                // The third argument is the library's sticky-header flag, set because this holder
                // belongs to a header row.
                super(view, adapter, true);
                binding = DataBindingUtil.bind(view);
            }
        }
    }

    class SubjectItem extends AbstractSectionableItem<SubjectItem.SubjectViewHolder, ClassItem> implements IFilterable<String> {

        final Subject subject;

        SubjectItem(ClassItem header, Subject subject) {
            super(header);
            this.subject = subject;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_subject_and_class_dialog;
        }

        @Override
        public SubjectViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new SubjectViewHolder(view, adapter);
        }

        @Override
        public void bindViewHolder(FlexibleAdapter adapter, SubjectViewHolder holder, int position, List payloads) {
            holder.binding.setSubject(subject);
            holder.itemView.setOnClickListener(v -> {
                // header is the class row passed to the constructor, so the listener gets the
                // class this subject row sits under.
                if (onSubjectClickListener != null) onSubjectClickListener.onSubjectClick(header.classe, subject);
            });
        }

        /**
         * A subject matches by its own name or by its class.
         */
        @Override
        public boolean filter(String query) {
            // Checking the header first lets every subject of a matching class pass. For example,
            // "3a" keeps all subjects under 3A even when no description contains "3a".
            return header.filter(query)
                    || (subject.getDescription() != null && subject.getDescription().toLowerCase().contains(query.toLowerCase()));
        }

        @Override
        public boolean equals(Object o) {
            // Two subject rows are equal only with an equal class and an equal subject, so one
            // subject taught in two classes gives two distinct rows.
            return o instanceof SubjectItem && header.equals(((SubjectItem) o).header)
                    && subject.equals(((SubjectItem) o).subject);
        }

        @Override
        public int hashCode() {
            // Hashing only the subject fits equals, which also requires equal subjects. The same
            // subject under two classes gives two rows with one hash.
            return subject.hashCode();
        }

        class SubjectViewHolder extends FlexibleViewHolder {
            ItemSubjectBinding binding;

            SubjectViewHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(view);
            }
        }
    }
}
