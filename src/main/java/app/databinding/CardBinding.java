/*
 * Concrete binding that shows a Card: setCard stores it, and executeBindings later writes the
 * card's initials, its school name and a surname-plus-name string into three text views. Pending
 * work is kept as bits in one long guarded by the instance lock: bit 1 means the card changed and
 * bit 2 means a full refresh. The constructor finds the views through mapBindings and a static id
 * table, clears their tags and calls invalidateAll, so the first rebind fills every text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.Card;

public class CardBinding extends CardBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout container;
    private final TextView initialsText;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 2, and each
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public CardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array: slots 0 to 3 are found by their binding tags, and
        // slots 4 to 6 are found through viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    /**
     * Assigns the inherited card field, sets bit 1 under the lock, notifies with the same id that
     * setVariable matches, then schedules a rebind. A null card is accepted and later empties the
     * initials and school views.
     */
    public void setCard(Card Card) {
        this.card = Card;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during the rebind
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String charSequenceCardSurnameJavaLangStringCardSurnameCardSchoolName = null;
        java.lang.String charSequenceCardSurnameJavaLangStringCardSurnameCardName = null;
        java.lang.String charSequenceCardSurnameJavaLangStringCardSurnameCardInitials = null;
        eu.dalmelia.classevivadocente.models.Card card = this.card;
        java.lang.String charSequenceCardSurnameJavaLangStringCardSurnameCardSurname = null;

        // Runs when the card changed or invalidateAll ran. The getters are read only for a
        // non-null card, then surname and name are joined with one space: surname S and name N
        // give "S N".
        if ((dirtyFlags & 0x3) != 0) {



                if (card != null) {
                    // read Card.schoolName
                    charSequenceCardSurnameJavaLangStringCardSurnameCardSchoolName = card.getSchoolName();
                    // read Card.name
                    charSequenceCardSurnameJavaLangStringCardSurnameCardName = card.getName();
                    // read Card.initials
                    charSequenceCardSurnameJavaLangStringCardSurnameCardInitials = card.getInitials();
                    // read Card.surname
                    charSequenceCardSurnameJavaLangStringCardSurnameCardSurname = card.getSurname();
                }


                // read (Card.surname) + (' ')
                charSequenceCardSurnameJavaLangStringCardSurnameCardSurname = (charSequenceCardSurnameJavaLangStringCardSurnameCardSurname) + (" ");


                // read (Card.surname) + (' ') + (Card.name)
                charSequenceCardSurnameJavaLangStringCardSurnameCardSurname = (charSequenceCardSurnameJavaLangStringCardSurnameCardSurname) + (charSequenceCardSurnameJavaLangStringCardSurnameCardName);
        }
        if ((dirtyFlags & 0x3) != 0) {

            TextViewBindingAdapter.setText(this.initialsText, charSequenceCardSurnameJavaLangStringCardSurnameCardInitials);
            TextViewBindingAdapter.setText(this.nameText, charSequenceCardSurnameJavaLangStringCardSurnameCardSurname);
            TextViewBindingAdapter.setText(this.schoolText, charSequenceCardSurnameJavaLangStringCardSurnameCardSchoolName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving only bit 2, which still passes the 0x3 check in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 7 is known. Any other id returns false, so the caller can tell that the variable
        // does not belong to this layout.
        if (7 == variableId) {
            setCard((eu.dalmelia.classevivadocente.models.Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[4]
            , (CircleImageView) bindings[6]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.container = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.container.setTag((Object) null);
        this.initialsText = (TextView) bindings[1];
        this.initialsText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.schoolText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        // These views are looked up by view id rather than by tag, and are placed at slots 4, 5
        // and 6 for the base constructor.
        viewsWithIds.put(R.id.accounts, 4);
        viewsWithIds.put(eu.dalmelia.classevivadocente.R.id.container, 5);
        viewsWithIds.put(R.id.avatar, 6);
    }

}
