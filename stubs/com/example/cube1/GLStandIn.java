/*
 * Stand-in, for tests only: plays the device's OpenGL ES 1.0 driver and GLSurfaceView's render
 * thread, which this host lacks. Registered as GLSurfaceView's shadow in robolectric.properties, it
 * takes the renderer that setRenderer() is given, hands it a GL10 that records the calls of the
 * last frame and does nothing else, and draws frames on its own thread until stop().
 */
package com.example.cube1;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class GLStandIn extends ShadowGLSurfaceView {

    /** Method name and argument array of each GL call of the last finished frame. */
    public volatile List<Object[]> lastFrame;

    private volatile boolean running = true;
    private List<Object[]> frame = new ArrayList<>();
    private Thread thread;

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                    frame.add(new Object[] {method.getName(), args});
                    return null;
                });
        thread = new Thread(() -> {
            // Unlike GLSurfaceView, which passes its chosen EGLConfig and real surface size, this
            // stub gives null and 480x800.
            renderer.onSurfaceCreated(gl, null);
            renderer.onSurfaceChanged(gl, 480, 800);
            while (running) {
                frame = new ArrayList<>();
                renderer.onDrawFrame(gl);
                lastFrame = frame;
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /** Frames are drawn continuously, so a request needs nothing more. */
    @Implementation
    protected void requestRender() {
    }

    public void stop() throws InterruptedException {
        running = false;
        thread.join();
    }
}
