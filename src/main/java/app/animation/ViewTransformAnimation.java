/*
 * Applies translation, scale, 3D rotation, pivot and alpha to a View through a zero-length,
 * fill-after Animation whose applyTransformation rebuilds the matrix from the fields on each
 * frame. forView keeps one instance per View in a weak map. Every transform setter follows the
 * same order: captureBounds records the current on-screen rectangle, the field changes, then
 * invalidateParent redraws the union of the old and new rectangles in the parent. computeMatrix is
 * the one place the fields become a Matrix, and it serves both drawing and bounds measurement.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation{
  //title•fields
  //=====================================================================
  public static final boolean PRE_HONEYCOMB=Integer.valueOf(Build.VERSION.SDK).intValue()<11;
  /**
   * Keys are held weakly, and each animation reaches its View only through viewRef, so a cached
   * entry does not by itself keep its View alive.
   */
  private static final WeakHashMap<View,ViewTransformAnimation> animationsByView=new WeakHashMap<View,ViewTransformAnimation>();
  private final RectF bounds;
  private final Matrix matrix;
  private final RectF dirtyRect=new RectF();
  /**
   * One Camera is reused for every rotation; computeMatrix wraps its use in save and restore so
   * rotations never build up between calls.
   */
  private final Camera camera=new Camera();
  //title•fields - animated translation, scale and opacity
  //-------------------------------------------
  private float translationY;
  private float translationX;
  private float scaleX=1f;
  private float scaleY=1f;
  private float alpha=1f;
  //title•fields - animated rotation
  //-------------------------------------------
  private float rotationY;
  private float rotationX;
  private float rotationZ;
  //title•fields - animated transform origin
  //-------------------------------------------
  private boolean pivotSet;
  private float pivotX;
  private float pivotY;
  private final WeakReference<View> viewRef;
  //title•methods
  //=====================================================================
  private ViewTransformAnimation(View view){
    this.bounds=new RectF();
    this.matrix=new Matrix();
    // Zero duration plus fill-after keeps the transformation applied after the animation ends, so
    // the view is drawn with the current field values on every pass.
    this.setDuration(0L);
    this.setFillAfter(true);
    view.setAnimation(this);
    this.viewRef=new WeakReference<View>(view);
  }//ViewTransformAnimation
  //title•methods - access to the animation instance using the View
  //-------------------------------------------
  public static ViewTransformAnimation forView(View view){
    ViewTransformAnimation animation=animationsByView.get(view);
    // A cached instance is reused only while it is still the view's animation; if another
    // Animation was set on the view, a fresh one is built and reattached, starting again from
    // identity values.
    if(animation==null||animation!=view.getAnimation()){
      animation=new ViewTransformAnimation(view);
      animationsByView.put(view,animation);
    }//if
    return animation;
  }//forView
  private void computeMatrix(Matrix matrix,View view){
    //a.cached values of the view
    //-----------------------------------------------------------
    float w=view.getWidth();
    float h=view.getHeight();
    //b.compute center of rotation
    //-----------------------------------------------------------
    float cx=pivotSet?pivotX:w/2f;
    float cy=pivotSet?pivotY:h/2f;
    //c.calculate raw rotation matrix
    //-----------------------------------------------------------
    if(rotationX!=0f||rotationY!=0f||rotationZ!=0f){
      Camera camera=this.camera;
      camera.save();
      //a.rotate the view
      //.........................................................
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotationZ);
      //b.read out transformation matrix and apply relative to given center
      //.........................................................
      camera.getMatrix(matrix);
      camera.restore();
      // Camera rotates about the origin; shifting the pivot to the origin first and back
      // afterwards makes the rotation turn about (cx, cy).
      matrix.preTranslate(-cx,-cy);
      matrix.postTranslate(cx,cy);
    }//if
    //d.apply scale
    //-----------------------------------------------------------
    if(scaleX!=1.0f||scaleY!=1.0f){
      // postScale scales about the origin, so the next translate moves the pivot back: with w=100,
      // cx=50 and scaleX=2 the pivot lands at 100, then shifts by -(50/100)*(200-100) = -50, back
      // to 50.
      matrix.postScale(scaleX,scaleY);
      matrix.postTranslate(-(cx/w)*(w*scaleX-w),-(cy/h)*(h*scaleY-h));
    }//if
    //e.apply translate
    //-----------------------------------------------------------
    matrix.postTranslate(translationX,translationY);
  }//computeMatrix
  private void computeBounds(RectF bounds,View view){
    //a.transform original bounds to get displaced bounds
    //-----------------------------------------------------------
    bounds.set(0f,0f,view.getWidth(),view.getHeight());
    //b.use cached matrix
    //-----------------------------------------------------------
    Matrix matrix=this.matrix;
    matrix.reset();
    computeMatrix(matrix,view);
    matrix.mapRect(bounds);
    // Offsetting by the layout position moves the mapped rectangle into the parent's coordinate
    // space, which is what the parent's invalidate call expects.
    bounds.offset(view.getLeft(),view.getTop());
    //c.normalize bounds
    //-----------------------------------------------------------
    if(bounds.right<bounds.left){
      float f=bounds.right;
      bounds.right=bounds.left;
      bounds.left=f;
    }//if
    if(bounds.bottom<bounds.top){
      float f=bounds.bottom;
      bounds.bottom=bounds.top;
      bounds.top=f;
    }//if
  }//computeBounds
  private void invalidateParent(){
    View view=viewRef.get();
    if(view!=null&&view.getParent()!=null){
      RectF dirty=this.dirtyRect;
      //a.get current bounds
      //---------------------------------------------------------
      computeBounds(dirty,view);
      // Uniting with the bounds captured before the change covers both the area the view leaves
      // and the area it moves into, so no stale pixels remain.
      dirty.union(bounds);
      //b.convert to integer rectangle
      //---------------------------------------------------------
      int l=(int)Math.floor(dirty.left);
      int t=(int)Math.floor(dirty.top);
      int r=(int)Math.ceil(dirty.right);
      int b=(int)Math.ceil(dirty.bottom);
      //c.invalidate
      //---------------------------------------------------------
      ((View)view.getParent()).invalidate(l,t,r,b);
    }//if
  }//invalidateParent
  /**
   * Must run before a field changes, because it records the old on-screen rectangle that
   * invalidateParent later merges in; calling it after the change would leave the old area
   * unrefreshed.
   */
  private void captureBounds(){
    View view=viewRef.get();
    if(view!=null)computeBounds(bounds,view);
  }//captureBounds
  //title•methods - property setters
  //-------------------------------------------
  public void setRotationY(float rotationY){
    // Equal values return early, so repeating the same angle triggers no bounds work or redraw;
    // the other transform setters use the same capture, assign, invalidate order.
    if(this.rotationY!=rotationY){
      captureBounds();
      this.rotationY=rotationY;
      invalidateParent();
    }//if
  }//setRotationY
  public void setScaleX(float scaleX){
    if(this.scaleX!=scaleX){
      captureBounds();
      this.scaleX=scaleX;
      invalidateParent();
    }//if
  }//setScaleX
  public void setScaleY(float scaleY){
    if(this.scaleY!=scaleY){
      captureBounds();
      this.scaleY=scaleY;
      invalidateParent();
    }//if
  }//setScaleY
  public void setScrollX(int value){
    View view=viewRef.get();
    if(view!=null)view.scrollTo(value,view.getScrollY());
  }//setScrollX
  public void setScrollY(int value){
    View view=viewRef.get();
    if(view!=null)view.scrollTo(view.getScrollX(),value);
  }//setScrollY
  public void setTranslationX(float translationX){
    if(this.translationX!=translationX){
      captureBounds();
      this.translationX=translationX;
      invalidateParent();
    }//if
  }//setTranslationX
  public void setTranslationY(float translationY){
    if(this.translationY!=translationY){
      captureBounds();
      this.translationY=translationY;
      invalidateParent();
    }//if
  }//setTranslationY
  public void setLeft(float left){
    View view=viewRef.get();
    // Turns an absolute left edge into a translation from the layout position, e.g. layout left 40
    // and setLeft(100) give translationX 60; getLeft reverses this.
    if(view!=null)setTranslationX(left-view.getLeft());
  }//setLeft
  public void setTop(float top){
    View view=viewRef.get();
    if(view!=null)setTranslationY(top-view.getTop());
  }//setTop
  //title•methods - Animation implementation
  //=====================================================================
  @Override protected void applyTransformation(float interpolatedTime,Transformation transformation){
    // interpolatedTime is ignored, so each frame shows whatever the fields hold at draw time.
    View view=viewRef.get();
    if(view!=null){
      transformation.setAlpha(this.alpha);
      computeMatrix(transformation.getMatrix(),view);
    }//if
  }//applyTransformation
  //title•methods - accessor methods
  //-------------------------------------------
  public float getAlpha(){
    return this.alpha;
  }//getAlpha
  public float getPivotX(){
    return this.pivotX;
  }//getPivotX
  public float getPivotY(){
    return this.pivotY;
  }//getPivotY
  public float getRotationZ(){
    return this.rotationZ;
  }//getRotationZ
  public float getRotationX(){
    return this.rotationX;
  }//getRotationX
  public float getRotationY(){
    return this.rotationY;
  }//getRotationY
  public float getScaleX(){
    return this.scaleX;
  }//getScaleX
  public float getScaleY(){
    return this.scaleY;
  }//getScaleY
  public int getScrollX(){
    View view=viewRef.get();
    return view==null?0:view.getScrollX();
  }//getScrollX
  public int getScrollY(){
    View view=viewRef.get();
    return view==null?0:view.getScrollY();
  }//getScrollY
  public float getTranslationX(){
    return this.translationX;
  }//getTranslationX
  public float getTranslationY(){
    return this.translationY;
  }//getTranslationY
  public float getLeft(){
    View view=viewRef.get();
    return view==null?0f:view.getLeft()+translationX;
  }//getLeft
  public float getTop(){
    View view=viewRef.get();
    return view==null?0f:view.getTop()+translationY;
  }//getTop
  public void setAlpha(float alpha){
    if(this.alpha!=alpha){
      this.alpha=alpha;
      View view=viewRef.get();
      // Opacity does not move the view, so only the view itself is invalidated, not a region of
      // the parent.
      if(view!=null)view.invalidate();
    }//if
  }//setAlpha
  public void setPivotX(float pivotX){
    // The first call always goes through, even for the current value, because it switches from the
    // implicit center to explicit pivots; from then on the other axis uses its stored pivot,
    // initially 0, instead of the half size.
    if(!pivotSet||this.pivotX!=pivotX){
      captureBounds();
      this.pivotSet=true;
      this.pivotX=pivotX;
      invalidateParent();
    }//if
  }//setPivotX
  public void setPivotY(float pivotY){
    if(!pivotSet||this.pivotY!=pivotY){
      captureBounds();
      this.pivotSet=true;
      this.pivotY=pivotY;
      invalidateParent();
    }//if
  }//setPivotY
  public void setRotationZ(float rotationZ){
    if(this.rotationZ!=rotationZ){
      captureBounds();
      this.rotationZ=rotationZ;
      invalidateParent();
    }//if
  }//setRotationZ
  public void setRotationX(float rotationX){
    if(this.rotationX!=rotationX){
      captureBounds();
      this.rotationX=rotationX;
      invalidateParent();
    }//if
  }//setRotationX
}//ViewTransformAnimation
