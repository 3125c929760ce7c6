/*
 * Abstract holder for a frame and the image inside it, with each view reachable under two field
 * names that point to the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DiaryBinding extends ViewDataBinding {
  public final ImageView contentImage;
  public final ImageView image;

  public final FrameLayout contentFrame;
  public final FrameLayout container;

  protected DiaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentImage, FrameLayout contentFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    // image and contentImage are one object, as are container and contentFrame below.
    this.image = contentImage;
    this.contentFrame = contentFrame;
    this.container = contentFrame;
  }
}
