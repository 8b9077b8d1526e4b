/*
 * GL view that owns the renderer, and with it the Cube, and turns horizontal and vertical drags
 * into rotation of the whole view.
 */
package com.example.cube1;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CubeGLSurfaceView extends GLSurfaceView {
    
	/**
	 * Public so the activity can reach renderer.cube.
	 */
	public CubeRenderer renderer;
	
    public CubeGLSurfaceView(Context context) {
        super(context);
        renderer = new CubeRenderer();
        setRenderer(renderer);
    }

    public CubeGLSurfaceView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        renderer = new CubeRenderer();
        setRenderer(renderer);
    }
    
    private float mPreviousX;
    private float mPreviousY;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:

                float dx = x - mPreviousX;
                float dy = y - mPreviousY;

                // Horizontal and vertical motion add together: a 160-pixel drag in one direction
                // adds 90 degrees.
                renderer.angle += (dx + dy) * TOUCH_SCALE_FACTOR;
                
                requestRender();
        }

        // Updated on every event, including touch-down, so the first move measures from where the
        // finger landed.
        mPreviousX = x;
        mPreviousY = y;
        return true;
    }
    
    private static final float TOUCH_SCALE_FACTOR = 90.0f / 160;
    
}
