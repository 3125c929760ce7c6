/*
 * Shows a Folder in a row: the folder name as it is, and the teacher name passed through
 * NameFormatter.formatName. setFolder stores the folder, sets dirty bit 0x1 and schedules a
 * rebind, and invalidateAll sets bit 0x2. When either bit is set, executeBindings reads both names
 * once and writes them into the two texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.R;

public class FolderItemBindingImpl extends FolderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two ids take slots 3 and 4. The texts are slots 1
        // and 2.
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(eu.dalmelia.classevivadocente.R.id.more, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root layout 0, folder name 1, teacher name 2, and the two image views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the row's RelativeLayout root.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the layout markers from the tagged root and the two texts.
        this.folderNameText.setTag(null);
        this.teacherNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only id handled; any other returns false.
        if (16 == variableId) {
            setFolder((eu.dalmelia.classevivadocente.models.didattica.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolder(@Nullable eu.dalmelia.classevivadocente.models.didattica.Folder Folder) {
        this.folder = Folder;
        synchronized(this) {
            // Locked so executeBindings cannot clear the flags between this write and its read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // A local copy keeps both getters reading the same folder during this pass.
            eu.dalmelia.classevivadocente.models.didattica.Folder folder = this.folder;
        java.lang.String folderName = null;
        java.lang.String folderNameTeacherName = null;
        java.lang.String folderNameFolderName1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // The local named folderName holds the teacher name. With a null folder both
                    // locals stay null and formatName receives null.
                    if (folder != null) {
                        // read folder.teacherName
                        folderName = folder.getTeacherName();
                        // read folder.folderName
                        folderNameFolderName1 = folder.getFolderName();
                    }


                    // read NameFormatter.formatName(folder.teacherName)
                    folderNameTeacherName = app.core.NameFormatter.formatName(folderName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together whenever bit 0x1 or 0x2 was set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderNameText, folderNameFolderName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacherNameText, folderNameTeacherName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
