/*
 * Draws every indicator position on a canvas and turns touch-up events into tap callbacks. draw
 * walks positions 0 to count - 1, asks PositionUtils for each position's coordinates and hands
 * them to drawIndicator, which decides whether that position goes through the running effect.
 * Selection, the visible range and the animation type all come from the shared Viewport. The
 * ChartRenderer built in the constructor does the painting after setViewport is called for each
 * position.
 */
package indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.anim.AnimationType;
import app.chart2.ChartRenderer;
import overlay.Overlay;
import util.PositionUtils;
import viewport.Viewport;

public class Renderer {
    
    /**
     * Only read here; the same object is handed to the ChartRenderer in the constructor.
     */
    private Viewport settings;
    private ChartRenderer renderer;
    
    /**
     * Null until setEffect is called; while it is null, every position is drawn through drawBars.
     */
    private Overlay effect;
    private RendererListener listener;
    
    public Renderer(Viewport settings) {
        this.settings = settings;
        renderer = new ChartRenderer(settings);
    }
    
    private void drawIndicator(Canvas canvas, int position, int x, int y) {
        boolean isInfinite = settings.isInfinite();
        int selectedPosition = settings.getSelectedPosition();
        int lastVisiblePosition = settings.getLastVisible();
        int firstVisiblePosition = settings.getFirstVisible();
        
        // A position is central when it is the selected one. For finite indicators the first
        // visible position also counts, and for infinite ones the last visible position does. E.g.
        // finite, selected 2, first visible 0: positions 0 and 2 are central.
        boolean centralize = (!isInfinite && (position == selectedPosition || position == firstVisiblePosition)) |
                (isInfinite && (position == selectedPosition || position == lastVisiblePosition));
        
        // Set before any draw call, so the renderer paints at this position's coordinates.
        renderer.setViewport(position, x, y);
        // Positions touched by the running effect are drawn through it
        if (effect == null || !centralize) {
            renderer.drawBars(canvas, centralize);
        } else {
            drawSelected(canvas);
        }
    }
    
    /**
     * Picks the effect-driven draw call that matches the animation type; NONE ignores the effect
     * and draws bars in the central state.
     */
    private void drawSelected(Canvas canvas) {
        AnimationType type = settings.getAnimationType();
        switch (type) {
            case NONE:
                renderer.drawBars(canvas, true);
                break;
            case COLOR:
                renderer.drawLines(canvas, effect);
                break;
            case SCALE:
                renderer.drawPie(canvas, effect);
                break;
            case WORM:
                renderer.drawAreas(canvas, effect);
                break;
            case SLIDE:
                renderer.drawRadar(canvas, effect);
                break;
            case FILL:
                renderer.drawScatter(canvas, effect);
                break;
            case THIN_WORM:
                renderer.drawBubbles(canvas, effect);
                break;
            case DROP:
                renderer.drawCandles(canvas, effect);
                break;
            case SWAP:
                renderer.drawRings(canvas, effect);
                break;
            case SCALE_DOWN:
                renderer.drawGrid(canvas, effect);
                break;
        }
    }
    /**
     * Taps are ignored when no listener is set or when PositionUtils returns a negative position
     * for the point.
     */
    private void handleTap(float x, float y){
        if(listener != null){
            int position = PositionUtils.findPosition(settings, x, y);
            if(position >= 0)
                listener.onIndicatorTap(position);
        }
    }
    
    public void draw(Canvas canvas) {
        int count = settings.getCount();
        
        for(int i = 0; i < count; i++){
            int x = PositionUtils.getX(settings, i);
            int y = PositionUtils.getY(settings, i);
            
            drawIndicator(canvas, i, x, y);
        }
    }
    
    public void setListener(RendererListener listener) {
        this.listener = listener;
    }
    
    public void onTouchEvent(MotionEvent event) {
        if (event == null)
            return;
        
        // Only the finger-up action counts as a tap, so down and move events never reach the
        // listener.
        if (event.getAction() == MotionEvent.ACTION_UP)
            handleTap(event.getX(), event.getY());
    }
    
    public void setEffect(Overlay effect) {
        this.effect = effect;
    }
    
    public interface RendererListener {
        void onIndicatorTap(int position);
    }
}
