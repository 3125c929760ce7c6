/*
 * Shows skills in two sections of a flexible list: skills that already have a scale value sit
 * under a header of type 0, and the remaining candidates sit under a header of type 1, which
 * filtering keeps. One Skill can have a row in each section, and both rows read the shared
 * skillValues map when bound, so changing a value from one row notifies its twin. Tapping a scale
 * value adds the skill to the selected section; while the adapter is filtering, the new row waits
 * in pendingItems until onPostUpdate inserts it. Swiping a selected row removes it and its value,
 * and getSkillValues returns a sorted copy of the values.
 */
package skill.selection;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.RelativeTextBinding;
import app.databinding.SkillSelectionBinding;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Scale;
import eu.dalmelia.classevivadocente.models.ScaleValue;
import eu.dalmelia.classevivadocente.models.Skill;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import widget.ScaleValueView;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public class SkillAdapter extends FlexibleAdapter {

    /**
     * When true, rows are bound without scale value views and the title toggles a detail panel
     * instead. setCollapsed does not rebind, so the flag applies only to rows bound afterwards.
     */
    private boolean collapsed;

    // Rows implement Comparable against each other, so ordering is delegated to them
    private static int compareItems(IFlexible first, IFlexible second) {
        return ((Comparable) first).compareTo(second);
    }

    /**
     * Every insertion and position lookup here passes this comparator, so sections sort by header
     * type, selected first, and rows within a section sort by Skill natural order.
     */
    private Comparator<IFlexible> comparator = (o1, o2) -> SkillAdapter.compareItems(o1, o2);
    /**
     * Holds the chosen value per skill in Skill natural order, and skills that compare equal share
     * one entry. Both rows of a skill read this map when bound to decide which ScaleValueView is
     * checked.
     */
    private Map<Skill, ScaleValue> skillValues = new TreeMap<>(Skill::compareTo);
    /**
     * Holds selected-section rows created while isFiltering() was true, until onPostUpdate can
     * insert them.
     */
    private List<SkillRow> pendingItems = new ArrayList<>();
    /**
     * Skills whose detail panel is shown in collapsed mode. Because this is a List, a skill added
     * twice stays listed until it is removed twice.
     */
    private List<Skill> expandedSkills = new ArrayList<>();
    /**
     * Each header is a single instance, so every row of a section holds the same header object.
     */
    private SkillHeaderRow selectedHeader = SkillHeaderRow.createSelectedHeader();
    private SkillHeaderRow otherHeader = SkillHeaderRow.createOtherHeader();

    public SkillAdapter() {
        super(null);
        setDisplayHeadersAtStartUp(true);
    }

    /**
     * Each key gets a row in the selected section, inserted in comparator order, and the values
     * are stored only after all rows are added. A skill already in the map has its value
     * overwritten.
     */
    public void putSkillValues(Map<Skill, ScaleValue> values) {
        for (Skill skill : values.keySet()) {
            addItemToSection(new SkillRow(selectedHeader, skill), selectedHeader, comparator);
        }
        skillValues.putAll(values);
    }

    public void addExpandedSkills(List<Skill> skills) {
        this.expandedSkills.addAll(skills);
    }

    /**
     * Returns a new TreeMap, so callers can change it without touching the adapter's map.
     */
    public Map<Skill, ScaleValue> getSkillValues() {
        Map<Skill, ScaleValue> skillValues = new TreeMap<>(Skill::compareTo);
        skillValues.putAll(this.skillValues);
        return skillValues;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it affect which detail
     * panels bound rows show.
     */
    public List<Skill> getExpandedSkills() {
        return expandedSkills;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    // Rows selected while the adapter was busy are added once it is done
    @Override
    protected void onPostUpdate() {
        // Pending rows can be inserted only once isFiltering() reports the adapter is no longer busy.
        // Otherwise they wait for a later call.
        if (!isFiltering()) {
            for (SkillRow skillRow : pendingItems) {
                addItemToSection(skillRow, selectedHeader, comparator);
            }
            // Cleared after the loop so the same rows are not added again on a later update.
            pendingItems.clear();
        }
        super.onPostUpdate();
    }

    @Override
    public void clear() {
        // Adapter state is reset before super.clear() so that rows bound later see no stale values
        // or queued rows.
        this.pendingItems.clear();
        this.skillValues.clear();
        this.expandedSkills.clear();
        super.clear();
    }

    /**
     * Swiping removes the row first and then its value. notifyDataSetChanged() then rebinds, so the twin in the other
     * section loses its checked state.
     */
    @Override
    public void onItemSwiped(int position, int direction) {
        // The item is read before removeItem, because after removal the position refers to a
        // different row or to none.
        IFlexible item = getItem(position);
        removeItem(position);
        if (item instanceof SkillRow) {
            Skill s = ((SkillRow) item).skill;
            skillValues.remove(s);
            notifyDataSetChanged();
        }
        super.onItemSwiped(position, direction);
    }

    /**
     * Candidate rows go under the other header. They are not swipeable, and picking a value on one
     * creates its twin in the selected section.
     */
    public void addSkills(List<Skill> skills) {
        for (Skill item : skills) {
            addItemToSection(new SkillRow(otherHeader, item), otherHeader, comparator);
        }
    }

    // Section header: type 0 for the selected skills, type 1 for the other skills
    static class SkillHeaderRow extends AbstractHeaderItem<SkillHeaderRow.SkillHeaderHolder> implements Comparable<IFlexible>, IFilterable<String> {

        /**
         * Either 0 or 1; it drives ordering, equality, hashCode, the title and filtering.
         */
        int type;

        private SkillHeaderRow(int type) {
            this.type = type;
        }

        static SkillHeaderRow createOtherHeader() {
            return new SkillHeaderRow(1);
        }

        static SkillHeaderRow createSelectedHeader() {
            return new SkillHeaderRow(0);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.simple_header_3;
        }

        @Override
        public SkillHeaderHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SkillHeaderHolder(view, adapter);
        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof SkillHeaderRow) {
                // Headers order by type, so the selected header (0) comes before the other header
                // (1).
                return Integer.compare(type, ((SkillHeaderRow) o).type);
            }
            // Any non-header item is cast as a sectionable row with a SkillHeaderRow header.
            // Against a row of another section the types decide, and against a row of its own
            // section -1 puts the header first. Example: selectedHeader against a row under
            // otherHeader gives compare(0, 1) = -1.
            SkillHeaderRow header = ((SkillHeaderRow) ((AbstractSectionableItem) o).getHeader());
            if (type != header.type) {
                return Integer.compare(type, header.type);
            }
            return -1;
        }

        boolean isSelected() {
            return type == 0;
        }

        boolean isOther() {
            return type == 1;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SkillHeaderHolder holder, int position, List<Object> payloads) {
            Context context = holder.itemView.getContext();
            // Only the selected header gets a label; the other header's title is set to null.
            holder.binding.titleText.setText(isSelected() ? context.getString(R.string.lbl_skills_selected) : null);
        }

        @Override
        public boolean equals(Object o) {
            // Equality uses type alone, matching hashCode, so any two headers of the same type are
            // equal.
            return o instanceof SkillHeaderRow && type == ((SkillHeaderRow) o).type;
        }

        @Override
        public int hashCode() {
            return type;
        }

        @Override
        public boolean filter(String item) {
            // Returns true only for the other header, whatever the query.
            return isOther();
        }

        class SkillHeaderHolder extends FlexibleViewHolder {

            RelativeTextBinding binding;

            SkillHeaderHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(view);
            }

        }
    }

    /**
     * One skill in one section; its header decides swipeability, ordering and whether filtering
     * can keep the row.
     */
    class SkillRow extends AbstractSectionableItem<SkillRow.SkillRowHolder, SkillHeaderRow> implements Comparable<IFlexible>, IFilterable<String> {

        Skill skill;

        SkillRow(SkillHeaderRow parent, Skill skill) {
            super(parent);
            // Rows in the selected section start in the state set by setSwipeable(true). Rows in the other
            // section start with setSwipeable(false).
            setSwipeable(parent.isSelected());
            this.skill = skill;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_selection_skill;
        }

        @Override
        public SkillRowHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SkillRowHolder(view, adapter);
        }

        private void onValueSelected(ScaleValue scaleValue, View v) {
            // A new selected-section row is built on every tap, but it is inserted or queued only
            // when the skill had no value yet.
            SkillRow skillRow = new SkillRow(selectedHeader, skill);
            if (!skillValues.containsKey(skill)) {
                // While the adapter is busy the new row is queued and added in onPostUpdate.
                if (isFiltering()) {
                    pendingItems.add(skillRow);
                } else {
                    addItemToSection(skillRow, selectedHeader, comparator);
                }
                // The value is stored right after the insert or queue call, so the row finds it
                // when it is bound.
                skillValues.put(skill, scaleValue);
            } else {
                skillValues.put(skill, scaleValue);
                // Refresh the twin row of this skill in the other section
                if (getHeader().isSelected()) {
                    SkillAdapter.this.notifyItemChanged(calculatePositionFor(new SkillRow(otherHeader, skill), comparator));
                } else {
                    SkillAdapter.this.notifyItemChanged(calculatePositionFor(skillRow, comparator));
                }
            }
        }

        /**
         * Flips detailLayout from its current visibility and keeps expandedSkills in step, so the
         * choice survives rebinding.
         */
        private void toggleExpanded(SkillRowHolder holder, View v) {
            if (holder.binding.detailLayout.getVisibility() == View.GONE) {
                holder.binding.detailLayout.setVisibility(View.VISIBLE);
                expandedSkills.add(skill);
            } else {
                holder.binding.detailLayout.setVisibility(View.GONE);
                expandedSkills.remove(skill);
            }
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SkillRowHolder holder, int position, List<Object> payloads) {
            Context context = holder.binding.getRoot().getContext();
            holder.binding.setSkill(skill);
            // Value views are rebuilt on every bind because a recycled holder may still contain
            // another skill's views.
            holder.binding.valuesContainer.removeAllViews();

            if (!collapsed) {
                Scale scale = skill.getScale();
                if (scale != null) {
                    for (ScaleValue scaleValue : scale.getScaleValues()) {
                        ScaleValueView scaleValueView = new ScaleValueView(context, scaleValue);
                        // A view is checked when its value equals the stored one. With no entry,
                        // get returns null and no view is checked.
                        scaleValueView.setChecked(scaleValue.equals(skillValues.get(skill)));
                        scaleValueView.setOnClickListener(v -> onValueSelected(scaleValue, v));
                        holder.binding.valuesContainer.addView(scaleValueView);
                    }
                }
            } else {
                // In collapsed mode no value views are created; the container is hidden and
                // tapping the title toggles the detail panel.
                holder.binding.valuesContainer.setVisibility(View.GONE);
                holder.binding.titleText.setOnClickListener(v -> toggleExpanded(holder, v));
                // When no skill is expanded, the detail layout keeps whatever visibility the
                // holder already had.
                if (expandedSkills != null && !expandedSkills.isEmpty()) {
                    if (expandedSkills.contains(skill)) {
                        holder.binding.detailLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.detailLayout.setVisibility(View.GONE);
                    }
                }
            }

        }

        @Override
        public int compareTo(IFlexible o) {
            if (o instanceof SkillHeaderRow) {
                // Against a header, the row uses its own header's ordering, so for a header of
                // another section the section types decide.
                return getHeader().compareTo(o);
            } else if (o instanceof SkillRow) {
                int compare = getHeader().compareTo(((SkillRow) o).getHeader());
                // Rows in the same section order by Skill, and rows in different sections order by
                // header type. Example: a selected row for skill B sorts before an other-section
                // row for skill A, because 0 < 1.
                return compare == 0 ? skill.compareTo(((SkillRow) o).skill) : compare;
            }
            return -1;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SkillRow) {
                // A row is identified by its section and its skill, so the two rows of one skill
                // are not equal.
                return getHeader().equals(((SkillRow) o).getHeader()) && skill.equals(((SkillRow) o).skill);
            }
            return false;
        }

        @Override
        public boolean filter(String query) {
            // Only other-section rows can match. The description and code are lowercased but the
            // query is not, so a query with uppercase letters finds nothing, and null fields never
            // match.
            return getHeader().filter(query) && (((skill.getSkillDesc() != null && skill.getSkillDesc().toLowerCase().contains(query)) || (skill.getSkillCode() != null && skill.getSkillCode().toLowerCase().contains(query))));
        }

        class SkillRowHolder extends FlexibleViewHolder {

            SkillSelectionBinding binding;

            SkillRowHolder(View view, FlexibleAdapter adapter) {
                super(view, adapter);
                binding = DataBindingUtil.bind(view);
            }

            @Override
            public View getFrontView() {
                // The title is returned as the front view, the part that moves during a swipe.
                return binding.titleText;
            }

            @Override
            public float getActivationElevation() {
                // A fixed value returned from the holder's getActivationElevation() override.
                return 2.0F;
            }

        }
    }
}
