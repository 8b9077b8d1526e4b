package com.example.cube1;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the cube each frame; angle is written from the touch thread, hence volatile.
 */
public class CubeRenderer implements GLSurfaceView.Renderer {

    private float mCubeRotation;
    public volatile float angle;

	public Cube cube = new Cube();

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background color to black ( rgba ).
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); 
                
        // Depth buffer setup.
        gl.glClearDepthf(1.0f);							
        // Enables depth testing.
        gl.glEnable(GL10.GL_DEPTH_TEST);				
        // The type of depth testing to do.
        gl.glDepthFunc(GL10.GL_LEQUAL);				
        // Really nice perspective calculations.
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);	
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    	
    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);			

        gl.glLoadIdentity();
        
        // Moves the cube 15 units away, inside the 0.1 to 100 clip range set in onSurfaceChanged.
        gl.glTranslatef(0, 0, -15f);
        
        // The fixed 45 degree tilt shows three faces at once; the touch angle then spins about the
        // (1,1,0) axis.
        gl.glRotatef(45, 1,1,1);
        gl.glRotatef(angle, 1,1,0);
        
        // Called on the GL thread; this also advances and finishes any layer animation.
        cube.draw(gl);

        // Reset the matrix.
        gl.glLoadIdentity();

        // This value is only changed here and read nowhere in this class.
        mCubeRotation -= 0.15f;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    	// Sets the current view port to the new size.
        gl.glViewport(0, 0, width, height);
        // Select the projection matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);
        // Reset the projection matrix
        gl.glLoadIdentity();
        // Calculate the aspect ratio of the window
        GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 100.0f);
        // Set the viewport (display area) to cover the entire window
        gl.glViewport(0, 0, width, height);
        // Select the modelview matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Reset the modelview matrix
        gl.glLoadIdentity();
    }
    
}
