/*
 * Holds the image views and two texts of a folder row along with the Folder shown. Subclasses
 * write the folder and teacher names in setFolder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eu.dalmelia.classevivadocente.models.didattica.Folder;

public abstract class FolderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final TextView teacherNameText;

  /**
   * Null until setFolder runs.
   */
  protected Folder folder;

  protected FolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView folderIcon, AppCompatImageView iconView, TextView folderNameText,
      TextView teacherNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.folderNameText = folderNameText;
    this.teacherNameText = teacherNameText;
  }

  public abstract void setFolder(@Nullable Folder folder);
}
