/*
 * Declares the views of a shared-with row: an avatar image, a selection icon and a name text, plus
 * the sharedWith item shown in it. A subclass implements the abstract setSharedWith. The static
 * inflate builds the row from R.layout.shared_with_item without a parent, through the default data
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import eu.dalmelia.classevivadocente.R;

/**
 * Base of a row for one class or teacher a content is shared with.
 */
public abstract class SharedWithItemBinding extends ViewDataBinding {
  public final de.hdodenhof.circleimageview.CircleImageView avatar;

  public final androidx.appcompat.widget.AppCompatImageView selectedIcon;

  public final android.widget.TextView name;

  protected eu.dalmelia.classevivadocente.models.didattica.ISharedWith sharedWith;

  protected SharedWithItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView avatar,
      androidx.appcompat.widget.AppCompatImageView selectedIcon,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.selectedIcon = selectedIcon;
    this.name = name;
  }

  public abstract void setSharedWith(eu.dalmelia.classevivadocente.models.didattica.ISharedWith sharedWith);

  public static SharedWithItemBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false for attach means the returned row is not added to any view
    // group, so the caller must add it.
    return ViewDataBinding.<SharedWithItemBinding>inflateInternal(inflater, R.layout.shared_with_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
