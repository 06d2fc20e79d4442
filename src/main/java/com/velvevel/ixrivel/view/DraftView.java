/*
 * A freehand drawing view that records each touch stroke as a list of points and renders them as
 * one smoothed Path. strokeIndex counts how many leading strokes are visible. undo and redo move
 * it and rebuild the path from the recorded points. A new stroke after an undo first drops the
 * undone strokes, so redo history ends there. clear resets the path, the strokes and the index
 * together.
 */
package com.velvevel.ixrivel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DraftView extends View implements View.OnTouchListener {

    private float lastX;
    private float lastY;
    private Path path;
    private Paint paint;
    private List<List<StrokePoint>> strokes;
    private List<StrokePoint> currentStroke;
    /**
     * Number of strokes currently shown. Strokes from this index to the end are the redo history.
     */
    private int strokeIndex;

    public DraftView(Context context) {
        super(context);
        initPaint();
    }

    public DraftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DraftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        setOnTouchListener(this);
        path = new Path();
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(10);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        strokes = new ArrayList<>();
        strokeIndex = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float pointX = event.getX();
        float pointY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When strokes beyond the index exist they are cut off before the new stroke is
                // added, after which the index equals the list size.
                if (strokeIndex >= 0 && strokes.size() > strokeIndex) {
                    strokes = strokes.subList(0, strokeIndex);
                }
                currentStroke = new ArrayList<>();
                strokes.add(currentStroke);
                strokeIndex = strokes.size();
                currentStroke.add(new StrokePoint(pointX, pointY));
                path.moveTo(pointX, pointY);
                lastX = pointX;
                lastY = pointY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move records the previous point with the new one, so redraw can repeat the
                // same quadTo calls and rebuild an identical path.
                currentStroke.add(new StrokePoint(lastX, lastY, pointX, pointY));
                addQuad(lastX, lastY, pointX, pointY);
                lastX = pointX;
                lastY = pointY;
                break;
        }
        invalidate();
        // Returning true consumes the gesture so MOVE events keep arriving. UP needs no handling
        // because the stroke is already recorded.
        return true;
    }

    private void addQuad(float x, float y, float toX, float toY) {
        // The control point is the previous point and the end is the midpoint to the new one, so
        // (0,0) to (10,20) gives quadTo(0,0,5,10).
        path.quadTo(x, y, (toX + x) / 2, (toY + y) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        strokeIndex = 0;
        strokes.clear();
        path.reset();
        invalidate();
    }

    public void undo() {
        if (strokeIndex > 0) {
            strokeIndex--;
            redraw();
        }
    }

    public void redo() {
        // Redo is possible only while undone strokes remain after the index.
        if (strokeIndex < strokes.size() ) {
            strokeIndex++;
            redraw();
        }
    }

    /**
     * Rebuilds the path from scratch with only the first strokeIndex strokes, starting each stroke
     * with moveTo at its first point.
     */
    private void redraw() {
        path.reset();
        for (int i = 0;i<strokeIndex;i++) {
            List<StrokePoint> stroke = strokes.get(i);
            for (int j = 0; j < stroke.size() ; j++) {
                StrokePoint point = stroke.get(j);
                if (j == 0) {
                    path.moveTo(point.pointX, point.pointY);
                } else {
                    addQuad(point.prevX, point.prevY, point.pointX, point.pointY);
                }
            }
        }
        invalidate();
    }



    /**
     * The first point of a stroke uses only pointX and pointY. Later points also carry the
     * previous position for the curve.
     */
    class StrokePoint {
        float prevX;
        float prevY;
        float pointX;
        float pointY;

        StrokePoint(float pointX, float pointY) {
            this.pointX = pointX;
            this.pointY = pointY;
        }

        StrokePoint(float prevX, float prevY, float pointX, float pointY) {
            this.prevX = prevX;
            this.prevY = prevY;
            this.pointX = pointX;
            this.pointY = pointY;
        }
    }
}
