/*
 * Bundles one renderer per chart type, all built over the same Paint and Viewport, and forwards
 * draw calls to them with a shared zoom and origin. setViewport stores those three values, and
 * each draw method passes the canvas and the stored values to its renderer, so setViewport should
 * run before drawing or zoom and origin stay 0. The candle, radar, bubble and area calls pass no
 * zoom.
 */
package app.chart2;

import android.graphics.Canvas;
import android.graphics.Paint;

import overlay.Overlay;
import viewport.Viewport;
import renderer.AreaRenderer;
import renderer.BarRenderer;
import renderer.BubbleRenderer;
import renderer.CandleRenderer;
import renderer.GridRenderer;
import renderer.LineRenderer;
import renderer.PieRenderer;
import renderer.RadarRenderer;
import renderer.RingRenderer;
import renderer.ScatterRenderer;

public class ChartRenderer{
  /**
   * Zoom and origin default to 0 and change only through setViewport.
   */
  private int zoom;
  private int originX;
  private int originY;
  private LineRenderer lineRenderer;
  private BarRenderer barRenderer;
  //title•fields
  //=======================================================================
  private PieRenderer pieRenderer;
  private RadarRenderer radarRenderer;
  private RingRenderer ringRenderer;
  private ScatterRenderer scatterRenderer;
  private GridRenderer gridRenderer;
  private BubbleRenderer bubbleRenderer;
  private CandleRenderer candleRenderer;
  private AreaRenderer areaRenderer;
  public ChartRenderer(Viewport viewport){
    // One Paint instance, set to fill style with antialiasing, is handed to all ten renderer
    // constructors.
    final Paint paint=new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    barRenderer=new BarRenderer(paint,viewport);
    lineRenderer=new LineRenderer(paint,viewport);
    pieRenderer=new PieRenderer(paint,viewport);
    areaRenderer=new AreaRenderer(paint,viewport);
    radarRenderer=new RadarRenderer(paint,viewport);
    scatterRenderer=new ScatterRenderer(paint,viewport);
    bubbleRenderer=new BubbleRenderer(paint,viewport);
    candleRenderer=new CandleRenderer(paint,viewport);
    ringRenderer=new RingRenderer(paint,viewport);
    gridRenderer=new GridRenderer(paint,viewport);
  }//ChartRenderer
  public void drawBars(Canvas canvas,boolean inversionStatus){
    // Unlike the other draw methods, this one takes a boolean flag from the caller instead of an
    // Overlay.
    if(lineRenderer!=null)barRenderer.a(canvas,zoom,inversionStatus,originX,originY);
  }//drawBars
  public void drawLines(Canvas canvas,Overlay overlay){
    if(lineRenderer!=null)lineRenderer.a(canvas,overlay,zoom,originX,originY);
  }//drawLines
  public void drawCandles(Canvas canvas,Overlay overlay){
    if(candleRenderer!=null)candleRenderer.a(canvas,overlay,originX,originY);
  }//drawCandles
  public void drawScatter(Canvas canvas,Overlay overlay){
    if(scatterRenderer!=null)scatterRenderer.a(canvas,overlay,zoom,originX,originY);
  }//drawScatter
  public void drawPie(Canvas canvas,Overlay overlay){
    if(pieRenderer!=null)pieRenderer.a(canvas,overlay,zoom,originX,originY);
  }//drawPie
  public void drawGrid(Canvas canvas,Overlay overlay){
    if(gridRenderer!=null)gridRenderer.a(canvas,overlay,zoom,originX,originY);
  }//drawGrid
  public void drawRadar(Canvas canvas,Overlay overlay){
    if(radarRenderer!=null)radarRenderer.a(canvas,overlay,originX,originY);
  }//drawRadar
  public void drawRings(Canvas canvas,Overlay overlay){
    if(ringRenderer!=null)ringRenderer.a(canvas,overlay,zoom,originX,originY);
  }//drawRings
  public void drawBubbles(Canvas canvas,Overlay overlay){
    if(bubbleRenderer!=null)bubbleRenderer.a(canvas,overlay,originX,originY);
  }//drawBubbles
  public void drawAreas(Canvas canvas,Overlay overlay){
    if(areaRenderer!=null)areaRenderer.a(canvas,overlay,originX,originY);
  }//drawAreas
  
  /**
   * Replaces all three values at once; renderers see them only on the next draw call.
   */
  public void setViewport(int zoom,int originX,int originY){
    this.zoom=zoom;
    this.originX=originX;
    this.originY=originY;
  }//setViewport
}//ChartRenderer
