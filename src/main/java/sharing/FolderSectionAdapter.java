/*
 * Shows teaching folders as expandable headers, with their contents as child rows, on top of
 * FlexibleAdapter. setFolders rebuilds everything: it clears the adapter, sorts the folders, adds
 * one FolderItem per folder and attaches a ContentItem per content in the folder's order. Clicks
 * on rows, content action buttons and folder icons go to listener fields of the outer adapter. The
 * inner items read those fields at click time, so listeners can be set before or after items
 * exist. After each filter run the headers are expanded or collapsed together, and after each
 * update the empty-state listener learns whether any item is shown.
 */
package sharing;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;
import eu.dalmelia.classevivadocente.models.didattica.Content;
import eu.dalmelia.classevivadocente.models.didattica.Folder;

import java.util.Collections;
import java.util.List;

import app.databinding.ContentItemBinding;
import app.databinding.FolderItemBinding;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFilterable;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import app.viewholder.SelectableItemHolder;

public class FolderSectionAdapter extends FlexibleAdapter {
    
    /**
     * Each listener field is optional; when one is null, the matching click does nothing.
     */
    private OnContentClickListener contentListener;
    private OnContentActionListener contentActionListener;
    private OnFolderActionListener attachAdapter;
    private OnEmptyStateListener emptyListener;
    
    public FolderSectionAdapter() {
        // Passes null as the initial item list; content arrives only through setFolders.
        super(null);
    }
    
    public void setEmptyListener(OnEmptyStateListener emptyListener) {
        this.emptyListener = emptyListener;
    }
    
    @Override
    public void onPostFilter() {
        // Unifies expansion after filtering: if every expandable header is expanded, all are
        // expanded again; if any header is collapsed, all are collapsed. This runs before the
        // superclass hook.
        if (areAllExpanded())
            expandAll();
        else
            collapseAll();
        
        super.onPostFilter();
    }
    
    private boolean areAllExpanded() {
        // Headers that are not IExpandable are skipped. With no headers at all the result is true,
        // so an empty adapter takes the expand path.
        for (Object header : getHeaderItems()) {
            if (header instanceof IExpandable && !((IExpandable) header).isExpanded())
                return false;
        }
        return true;
    }
    
    @Override
    protected void onPostUpdate() {
        // Runs after the superclass update, so getCurrentItems already reflects the new state when
        // emptiness is reported.
        super.onPostUpdate();
        
        if (emptyListener != null) {
            emptyListener.onEmptyStateChanged(getCurrentItems().isEmpty());
        }
    }
    
    public void setFolders(List<Folder> folders) {
        clear();
        
        // Sorts the caller's list in place by Folder's own ordering, so the caller sees the
        // reordered list afterwards.
        Collections.sort(folders, (it1, it2) -> it1.compareTo(it2));
        
        for (Folder folder : folders) {
            FolderSectionAdapter.FolderItem folderItem = new FolderSectionAdapter.FolderItem(folder);
            addItem(folderItem);
            
            // Each content is inserted at its own index i, which keeps the folder's content order;
            // each element is cast to Content.
            for (int i = 0; i < folder.getContents().size(); i++) {
                folderItem.addSubItem(i, new FolderSectionAdapter.ContentItem(folderItem, (Content) folder.getContents().get(i)));
            }
        }
    }
    
    public void setContentListener(OnContentClickListener contentListener) {
        this.contentListener = contentListener;
    }
    
    public void setContentActionListener(OnContentActionListener contentActionListener) {
        this.contentActionListener = contentActionListener;
    }
    
    public void setAttachAdapter(OnFolderActionListener attachAdapter) {
        this.attachAdapter = attachAdapter;
    }
    
    public interface OnContentClickListener {
        void onContentClick(Content content);
    }
    
    public interface OnContentActionListener {
        void onContentAction(Content content, View anchor);
    }
    
    public interface OnFolderActionListener {
        void onFolderAction(Folder folder, View anchor);
    }
    
    public interface OnEmptyStateListener {
        void onEmptyStateChanged(boolean empty);
    }
    
    class ContentItem extends AbstractSectionableItem<ContentItem.ContentViewHolder, FolderItem> implements IFilterable<String> {
        
        Content content;
        
        /**
         * The parent FolderItem becomes the header that getHeader returns, which filter consults.
         */
        ContentItem(FolderSectionAdapter.FolderItem parent, Content content) {
            super(parent);
            
            this.content = content;
        }
        
        private void onContentClicked(View v) {
            if (contentListener != null)
                contentListener.onContentClick(content);
        }
        
        private void onActionClicked(FolderSectionAdapter.ContentItem.ContentViewHolder holder, View v) {
            // The more button of the bound holder is passed as the anchor, not the clicked view.
            if (contentActionListener != null)
                contentActionListener.onContentAction(content, holder.binding.moreButton);
        }
        
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, FolderSectionAdapter.ContentItem.ContentViewHolder holder, int position, List payloads) {
            holder.binding.setContent(content);
            
            // Listeners are reattached on every bind, so a recycled holder always acts on the
            // content it currently shows.
            holder.itemView.setOnClickListener(this::onContentClicked);
            holder.binding.moreButton.setOnClickListener(v -> onActionClicked(holder, v));
        }
        
        @Override
        public FolderSectionAdapter.ContentItem.ContentViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new FolderSectionAdapter.ContentItem.ContentViewHolder(view, adapter);
        }
        
        // A content also matches when its folder does
        @Override
        public boolean filter(String query) {
            // The item text is lowercased but the query is not, so only a lowercase query matches
            // regardless of case; e.g. query "math" matches the name "Mathematics", and a null
            // name never matches.
            return (getHeader().filter(query)) ||
                    (content.getContentName() != null && content.getContentName().toLowerCase().contains(query));
        }
        
        @Override
        public boolean equals(Object o) {
            if(o instanceof FolderSectionAdapter.ContentItem){
                FolderSectionAdapter.ContentItem contentItem = (FolderSectionAdapter.ContentItem) o;
                
                // Equality depends only on the wrapped content, so a new wrapper around the same
                // content equals the old one.
                return content.equals(contentItem.content);
            }
            return false;
        }
        
        @Override
        public int getLayoutRes() {
            return R.layout.item_didattica_content;
        }
        
        class ContentViewHolder extends FlexibleViewHolder {
            
            ContentItemBinding binding;
            
            ContentViewHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                
                binding = DataBindingUtil.bind(itemView);
            }
            
        }
        
    }
    class FolderItem extends AbstractExpandableHeaderItem<FolderSectionAdapter.FolderItem.TeacherViewHolder, FolderSectionAdapter.ContentItem> implements IFilterable<String> {
        
        Folder folder;
        
        FolderItem(Folder folder) {
            super();
            
            // Folder headers can't be dragged, selected or swiped.
            setDraggable(false);
            setSelectable(false);
            setSwipeable(false);
            
            this.folder = folder;
        }
        
        private void onFolderClicked(FolderSectionAdapter.FolderItem.TeacherViewHolder holder, View v) {
            if(attachAdapter != null) {
                // The icon view is passed as the anchor, together with the folder of this header.
                attachAdapter.onFolderAction(folder, holder.binding.iconView);
            }
        }
        
        @Override
        public void bindViewHolder(FlexibleAdapter adapter, FolderSectionAdapter.FolderItem.TeacherViewHolder holder, int position, List payloads) {
            holder.binding.setFolder(folder);
            holder.binding.iconView.setOnClickListener(v -> onFolderClicked(holder, v));
        }
        
        @Override
        public FolderSectionAdapter.FolderItem.TeacherViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
            return new FolderSectionAdapter.FolderItem.TeacherViewHolder(view, adapter);
        }
        
        @Override
        public boolean filter(String query) {
            // A folder matches on either its folder name or its teacher name. Both are lowercased
            // before the contains check, and null names never match.
            return (folder.getFolderName() != null && folder.getFolderName().toLowerCase().contains(query)) ||
                    (folder.getTeacherName() != null && folder.getTeacherName().toLowerCase().contains(query));
        }
        
        @Override
        public boolean equals(Object o) {
            if(o instanceof FolderSectionAdapter.FolderItem){
                FolderSectionAdapter.FolderItem teacherItem = (FolderSectionAdapter.FolderItem) o;
                
                // As with ContentItem, equality is decided by the wrapped folder alone.
                return folder.equals(teacherItem.folder);
            }
            return false;
        }
        
        @Override
        public int getLayoutRes() {
            return R.layout.item_didattica_teacher;
        }
        
        class TeacherViewHolder extends SelectableItemHolder {
            
            FolderItemBinding binding;
            
            TeacherViewHolder(View itemView, FlexibleAdapter adapter) {
                super(itemView, adapter);
                binding = DataBindingUtil.bind(itemView);
                
                // A tap anywhere on the header row goes to handleClick, while the icon gets its
                // own folder-action handler in bindViewHolder.
                itemView.setOnClickListener(this::onViewClicked);
            }
            
            private void onViewClicked(View v) {
                handleClick();
            }
            
        }
        
    }
}
