/*
 * Keeps a 3x3x3 puzzle's sticker colors in c and animates layer turns through 27 Piece objects. A
 * turn goes to rotate(), which sets the shared animation fields and then waits on this object's
 * monitor. On the GL thread, draw() advances the angle of the selected layer each frame; past 90
 * degrees it clears rotate_busy and notifies. rotate() then permutes c with rotateFace() and
 * rotateSides(). Each Piece reads c when it next draws, so the new colors appear only once the
 * animation has ended.
 */
package com.example.cube1;

import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.microedition.khronos.opengles.GL10;

public class Cube {
	
	/**
	 * Indexed [i][j][k] by x, y and z position; draw() places each piece at ((i-1)*2, (j-1)*2,
	 * (k-1)*2).
	 */
	private Piece[][][] pieces = new Piece[3][3][3];
	/**
	 * Indexed [face][row][col]; each value indexes Piece's colors table, so face 0 starts all
	 * white.
	 */
	public int[][][] c = new int[][][]{{new int[3], new int[3], new int[3]}, 
									   {{1,1,1}, {1,1,1}, {1,1,1}}, 
									   {{2,2,2}, {2,2,2}, {2,2,2}}, 
									   {{3,3,3}, {3,3,3}, {3,3,3}}, 
									   {{4,4,4}, {4,4,4}, {4,4,4}},
									   {{5,5,5}, {5,5,5}, {5,5,5}}};
	//0 ursprünger; 1 rechte seite; 2 hintere seite; 3 untere seite; 4 linke seite; 5 obere seite
								
	public int[] rotate_axis = new int[3];// {1,0,0} = x
	/**
	 * Flags over layers, read in reverse: entry 0 selects coordinate 2, entry 2 selects coordinate
	 * 0, and {1,1,1} moves the whole cube.
	 */
	public int[] rotate_layers = new int[3]; 
	/**
	 * Sign of the animation angle: -1 turns clockwise about the positive axis, because glRotatef
	 * turns positive angles counter-clockwise.
	 */
	public int rotate_dir = 1;
	/**
	 * Set by rotate() and cleared by draw() once the layer has swept past 90 degrees; rotate()
	 * waits on it.
	 */
	public boolean rotate_busy = false;
	/**
	 * Angle reached by the running animation; draw() resets it to 0 when the turn finishes.
	 */
	static float angle = 0;
	/** Runs the turns asked for on the UI thread one after another, so that thread never waits. */
	final ExecutorService turns = Executors.newSingleThreadExecutor();
	
    /**
     * Each Piece keeps this cube so it can read its sticker colors from c at draw time.
     */
    public Cube() {
    	
    	for (int k=0; k <3; k++)
    		for (int j=0; j <3; j++)
    			for (int i=0; i <3; i++)
    				pieces[i][j][k] = new Piece(this, i,j,k);
    	
    	printColors();
    	
	}
    
    /**
     * Rotates one face's 3x3 grid by a quarter turn. With flipFromDir true, newFace[0][2] takes
     * c[face][0][0], so the top-left sticker moves to index [0][2].
     */
    public void rotateFace(int face, boolean flipFromDir /* true = cw, false = ccw*/) {
    
    	int[][] newFace = new int[3][3];
    	
    	for (int x=0; x < 3; x++)
			for (int y=0; y < 3; y++) {
    			if (flipFromDir)
					newFace[x][y] = c[face][2-y][x];
				else	
					newFace[x][y] = c[face][y][2-x];
			}
		c[face] = newFace;
    }
    
    /**
     * Moves the three-sticker strips of the four faces around a turned face. Layer 0 is the strip
     * next to the turned face, 1 the middle slice and 2 the far slice.
     */
    public void rotateSides(int axis, int layer, boolean flipFromDir) {
    	
    	int[] tmp; 
    	
    	switch(axis) {
    	
    	case 0:
    		if (flipFromDir) {
				tmp = new int[]{c[1][0][layer],c[1][1][layer],c[1][2][layer]};
				c[1][0][layer]=c[5][2-layer][0];
				c[1][1][layer]=c[5][2-layer][1];
				c[1][2][layer]=c[5][2-layer][2];
				c[5][2-layer]=c[4][2-layer];
				c[4][2-layer]=c[3][2-layer];
				// Swapping whole row arrays works because each row array ends up held by exactly
				// one face; tmp is a fresh copy of the right face's column.
				c[3][2-layer]=tmp;
			} else {
				tmp = new int[]{c[1][0][layer],c[1][1][layer],c[1][2][layer]};
				c[1][0][layer]=c[3][2-layer][0];
				c[1][1][layer]=c[3][2-layer][1];
				c[1][2][layer]=c[3][2-layer][2];
				c[3][2-layer]=c[4][2-layer];
				c[4][2-layer]=c[5][2-layer];
				c[5][2-layer]=tmp;
			}
			break;
    	
    	case 1:
    		if (flipFromDir) {
				tmp = new int[]{c[2][0][layer],c[2][1][layer],c[2][2][layer]};
				c[2][0][layer]=c[5][2][2-layer];
				c[2][1][layer]=c[5][1][2-layer];
				c[2][2][layer]=c[5][0][2-layer];
				c[5][0][2-layer]=c[0][0][2-layer];
				c[5][1][2-layer]=c[0][1][2-layer];
				c[5][2][2-layer]=c[0][2][2-layer];
				c[0][0][2-layer]=c[3][2][layer];
				c[0][1][2-layer]=c[3][1][layer];
				c[0][2][2-layer]=c[3][0][layer];
				c[3][0][layer]  =tmp[0];
				c[3][1][layer]  =tmp[1];
				c[3][2][layer]  =tmp[2];
			} else {
				tmp = new int[]{c[2][0][layer],c[2][1][layer],c[2][2][layer]};
				c[2][0][layer]=c[3][0][layer];
				c[2][1][layer]=c[3][1][layer];
				c[2][2][layer]=c[3][2][layer];
				c[3][0][layer]=c[0][2][2-layer];
				c[3][1][layer]=c[0][1][2-layer];
				c[3][2][layer]=c[0][0][2-layer];
				c[0][0][2-layer]=c[5][0][2-layer];
				c[0][1][2-layer]=c[5][1][2-layer];
				c[0][2][2-layer]=c[5][2][2-layer];
				c[5][0][2-layer]=tmp[2];
				c[5][1][2-layer]=tmp[1];
				c[5][2][2-layer]=tmp[0];
			}
			break;
    	
    	case 2:
    		// Back reuses the front mechanics: back layer L is front layer 2-L, and the direction
    		// flips because back is viewed from the opposite side. Left and down follow the same
    		// rule.
    		rotateSides(0,2-layer,flipFromDir ? false : true);
    		break;
    		
    	case 3:
    		if (flipFromDir) {
				tmp = new int[]{c[4][0][layer],c[4][1][layer],c[4][2][layer]};
				c[4][0][layer]=c[2][2-layer][0];
				c[4][1][layer]=c[2][2-layer][1];
				c[4][2][layer]=c[2][2-layer][2];
				c[2][2-layer]=c[1][2-layer];
				c[1][2-layer]=c[0][2-layer];
				c[0][2-layer]=tmp;
			} else {
				tmp = new int[]{c[4][0][layer],c[4][1][layer],c[4][2][layer]};
				c[4][0][layer]=c[0][2-layer][0];
				c[4][1][layer]=c[0][2-layer][1];
				c[4][2][layer]=c[0][2-layer][2];
				c[0][2-layer]=c[1][2-layer];
				c[1][2-layer]=c[2][2-layer];
				c[2][2-layer]=tmp;
			}
			break;
			
    	case 4:
    		rotateSides(1,2-layer,flipFromDir ? false : true);
    		break;
    		
    	case 5:
    		rotateSides(3,2-layer,flipFromDir ? false : true);
    		break;
    	
    	}
    	
    	printColors();
    }
    
    /**
     * Starts the animation, blocks until draw() clears rotate_busy, then updates c; a call from the
     * UI thread is queued on turns and returns at once. It must not run on the GL thread or draw()
     * never finishes and this waits forever.
     */
    public void rotate(int s, /* 0=front 1=right 2=back 3=down 4=left 5=up */ boolean cw/* cw = true ; ccw = false*/, boolean all /* x*/) {
    	
    	// UI-thread calls are handed to the turns executor. That thread runs them one at a time,
    	// so queued turns animate in order.
    	if (Looper.myLooper() == Looper.getMainLooper()) {
    		turns.execute(new Runnable() { public void run() { rotate(s, cw, all); } });
    		return;
    	}
    	
    	int dir; 
    	if (cw)
			dir = -1;
    	else
    		dir = 1;  
    	
    	// Maps the face to an axis and a layer. Back, down and left lie on the negative side of
    	// their axis, so their direction is negated.
    	switch(s) {
    	
    	case 0:
    		rotate_axis   = new int[]{0,0,1};
    		rotate_layers = new int[]{1,0,0};
    		break;
    	case 1:
    		rotate_axis   = new int[]{1,0,0};
    		rotate_layers = new int[]{1,0,0};
    		break;
    	case 2:
    		rotate_axis   = new int[]{0,0,1};
    		rotate_layers = new int[]{0,0,1};
    		dir = -dir;
    		break;
    	case 3:
    		rotate_axis   = new int[]{0,1,0};
    		rotate_layers = new int[]{0,0,1};
    		dir = -dir;
    		break;
    	case 4:
    		rotate_axis   = new int[]{1,0,0};
    		rotate_layers = new int[]{0,0,1};
    		dir = -dir;
    		break;
    	case 5:
    		rotate_axis   = new int[]{0,1,0};
    		rotate_layers = new int[]{1,0,0};
    		break;
    	
    	}
    	
    	if (all)
    		rotate_layers = new int[]{1,1,1};
    	
    	rotate_dir = dir;
    	// Set after the axis, layers and direction, so draw() reads a complete request.
    	rotate_busy = true;
    	
    	// wait until draw() has finished the animation
    	synchronized (this) {
            // The loop re-checks the flag, because wait() may return before draw() has cleared it.
            while (rotate_busy) {
                try {
                    wait();
                }
                catch (Exception e) {
                }
            }
    	
    	// c changes under the lock that draw() holds for a whole frame, so no frame shows half a turn.
    	rotateFace(s, cw);
    	rotateSides(s,0,cw);
    	
    	if (all) {
    		
	    	// A whole-cube turn also cycles the middle and far slices.
	    	rotateSides(s,1,cw);
	    	rotateSides(s,2,cw);
	    	
	    	// opposite face
	    	dir = s;
	    	
	    	// Opposite faces pair as 0-2, 1-4 and 3-5. The opposite face turns the other way
	    	// because it is seen from the other side: for s=5 clockwise, face 3 turns
	    	// counter-clockwise.
	    	if (s==0)
	    		dir = 2;
	    	if (s==1)
	    		dir = 4;
	    	if (s==2)
	    		dir = 0;
	    	if (s==3)
	    		dir = 5;
	    	if (s==4)
	    		dir = 1;
	    	if (s==5)
	    		dir = 3;
	    	
	    	rotateFace(dir,cw ? false : true);
	    	
	    }
    	}
    }
    
    /**
     * Uppercase methods turn one face clockwise and lowercase ones counter-clockwise.
     */
    public void F() {
    	rotate(0,true,false);
    }
    
    public void f() {
    	rotate(0,false,false);
    }
    
    public void B() {
    	rotate(2,true,false);
    }
    
    public void b() {
    	rotate(2,false,false);
    }
    
    public void U() {
    	rotate(5,true,false);
    }
    
    public void u() {
    	rotate(5,false,false);
    }
    
    public void D() {
    	rotate(3,true,false);
    }
    
    public void d() {
    	rotate(3,false,false);
    }
    
    public void L() {
    	rotate(4,true,false);
    }
    
    public void l() {
    	rotate(4,false,false);
    }
    
    public void R() {
    	rotate(1,true,false);
    }
    
    public void r() {
    	rotate(1,false,false);
    }
    
    /**
     * Synchronized, so c cannot change in the middle of a frame.
     */
    public synchronized void draw(GL10 gl) {
    
	    for (int k=0; k <3; k++)
			for (int j=0; j <3; j++)
				for (int i=0; i <3; i++) {
					gl.glPushMatrix();
					
					// A piece moves only if its coordinate on the turning axis falls in a flagged
					// layer.
					if (rotate_busy && (
							(rotate_axis[0]==1 && rotate_layers[2-i]==1) ||
							(rotate_axis[1]==1 && rotate_layers[2-j]==1) ||
							(rotate_axis[2]==1 && rotate_layers[2-k]==1)
							)) {
						
						// The angle grows once per selected piece, so a nine-piece layer advances
						// 4.5 degrees per frame.
						angle+=0.5f*rotate_dir;
						
						gl.glRotatef(angle, rotate_axis[0], rotate_axis[1], rotate_axis[2]);
						
						// Multiplying by rotate_dir makes the test work for both signs: with dir
						// -1, an angle of -90.5 gives 90.5 and ends the turn.
						if (angle*rotate_dir>90) {
							angle = 0; 
							rotate_busy = false; 
							
							synchronized (this) {
				                this.notify();
				            }
							
						}
					}
					
					// The translate comes after the rotate, so the piece circles the cube's center
					// instead of spinning in place.
					gl.glTranslatef((i-1)*2,(j-1)*2,(k-1)*2);
					
					pieces[i][j][k].draw(gl);
					
					gl.glPopMatrix();
				}
    }
    
    /**
     * Logs three lines; line j holds row j of all six faces, left to right.
     */
    public void printColors() {

    	for (int j=0; j <3; j++) {
			String l = "";
			for (int s=0; s <6; s++) {
				for (int i=0; i <3; i++)
					l+=c[s][j][i]+" ";
				l+="  ";
			}
				
			Log.i("Cube", l);
    	}
    	
    	Log.i("Cube"," ");
    }
    
}
