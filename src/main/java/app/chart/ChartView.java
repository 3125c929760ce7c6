/*
 * Gathers a chart engine behind one facade; the class is not an Android View itself. The
 * constructor creates one Viewport and hands it to both the Renderer and the AttributeLoader, so
 * attributes loaded by init and the state used when drawing are held in the same object. Drawing,
 * touch, overlay and listener calls go straight to the renderer. resolvePoint passes that same
 * Viewport to the PointResolver to turn a pixel into a pair of integers.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import app.chart.engine.AttributeLoader;
import app.chart.engine.PointResolver;
import app.chart.engine.Renderer;
import app.chart.model.Viewport;
import app.overlay.Overlay;

public class ChartView  {
    private Renderer renderer;
    private Viewport chartData;

    private PointResolver pointResolver;
    private AttributeLoader attributeLoader;

    public ChartView() {
        this.chartData = new Viewport();
        this.renderer = new Renderer(chartData);
        this.pointResolver = new PointResolver();
        this.attributeLoader = new AttributeLoader(chartData);
    }



    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public Viewport getChartData() {
        if(chartData == null)
            chartData = new Viewport();

        return chartData;
    }

    public void init(Context context, AttributeSet attrs) {
        attributeLoader.init(context, attrs);
    }

    public Pair<Integer, Integer> resolvePoint(int x, int y) {
        return pointResolver.resolve(chartData, x, y);
    }

    public void setRendererListener(Renderer.RendererListener listener) {
        renderer.setRendererListener(listener);
    }

    public void onTouch(MotionEvent event) {
        renderer.onTouch(event);
    }

    public void setOverlay(Overlay overlay) {
        renderer.setOverlay(overlay);
    }
}
