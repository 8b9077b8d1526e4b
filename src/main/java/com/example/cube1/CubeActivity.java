/*
 * Screen with buttons that turn the cube shown by the GL view. Fourteen buttons turn one face or
 * the whole cube, eight play fixed move sequences, and one restores the starting colors. The
 * activity drives the same Cube instance the renderer draws, taken from the view's renderer. Every
 * turn goes through Cube.rotate(), which queues it off the UI thread.
 */
package com.example.cube1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CubeActivity extends Activity implements View.OnClickListener {

	Cube cube;
	Button breset;
	
	/**
	 * Indexes 0-5 are clockwise turns of faces 0-5, 6-11 are their counter-clockwise turns, and
	 * 12-13 turn the whole cube.
	 */
	Button[] turnButtons = new Button[14];
	Button[] moveButtons = new Button[8];
	
	TextView tv;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cube);
        
        CubeGLSurfaceView cv = findViewById(R.id.cubeView);
        
        // The same Cube instance the renderer draws, so turns started here show in the view.
        cube = cv.renderer.cube;
        
        turnButtons[0] = findViewById(R.id.bf);
        turnButtons[1] = findViewById(R.id.br);
        turnButtons[2] = findViewById(R.id.bb);
        turnButtons[3] = findViewById(R.id.bd);
        turnButtons[4] = findViewById(R.id.bl);
        turnButtons[5] = findViewById(R.id.bu);
        turnButtons[6] = findViewById(R.id.bfp);
        turnButtons[7] = findViewById(R.id.brp);
        turnButtons[8] = findViewById(R.id.bbp);
        turnButtons[9] = findViewById(R.id.bdp);
        turnButtons[10] = findViewById(R.id.blp);
        turnButtons[11] = findViewById(R.id.bup);
        turnButtons[12] = findViewById(R.id.by);
        turnButtons[13] = findViewById(R.id.byp);
        for (int i=0; i<14; i++)
        	turnButtons[i].setOnClickListener(this);
        
        moveButtons[0] = findViewById(R.id.bm);
        moveButtons[1] = findViewById(R.id.bmp);
        moveButtons[2] = findViewById(R.id.be);
        moveButtons[3] = findViewById(R.id.bep);
        moveButtons[4] = findViewById(R.id.bs);
        moveButtons[5] = findViewById(R.id.bsp);
        moveButtons[6] = findViewById(R.id.bg);
        moveButtons[7] = findViewById(R.id.bgp);
        for (int i=0; i<8; i++)
        	moveButtons[i].setOnClickListener(this);
        
        breset = findViewById(R.id.breset);
        breset.setOnClickListener(this);
        
        tv = findViewById(R.id.tv);
    	
    }
    
    @Override
    public void onClick(View v) {

    	int k;
    	
    	// The face is i%6 and the direction is i/6: i=7 gives face 1 turned counter-clockwise.
    	for (int i=0; i<12; i++) {
    		k = i%6; //axis
    		if (v.getId() == turnButtons[i].getId()) { //turnbutton clicked
    			tv.setText(""+k);
    			cube.rotate(k, i/6==0 ? true : false, false);
    			return;
    		}
    	}
    	
    	// Turns the whole cube about the up axis, clockwise for button 12 and counter-clockwise
    	// for button 13.
    	for (int i=12; i<14; i++) {
    		if (v.getId() == turnButtons[i].getId()) {
    			tv.setText(""+5);
    			cube.rotate(5, i==12 ? true : false, true);
    			return;
    		}
    	}
    	
    	// Stays -1 when no sequence button matched, so the switch below does nothing.
    	k=-1;
    	for (int i=0; i<8; i++)
    		if (v.getId() == moveButtons[i].getId()) {
    			k=i;
    			break;
    		}
    	
    	// Each sequence calls rotate() in turn; the calls are queued on the cube's turns thread,
    	// which plays their animations one after another while this handler returns at once.
    	switch(k) {
    	case 0:
			// The label uses standard notation, where a prime means counter-clockwise and is
			// played with the lowercase method.
			tv.setText("URU'R'U'F'UF");
	    	cube.U();
	    	cube.R();
	    	cube.u();
	    	cube.r();
	    	cube.u();
	    	cube.f();
	    	cube.U();
	    	cube.F();
    		break;
    	case 1:
    		tv.setText("U'L'ULUFU'F'");
    		cube.u();
    		cube.l();
    		cube.U();
    		cube.L();
    		cube.U();
    		cube.F();
    		cube.u();
    		cube.f();
    		break;
    	case 2:
    		tv.setText("FRUR'U'F'");
    		cube.F();
    		cube.R();
    		cube.U();
    		cube.r();
    		cube.u();
    		cube.f();
    		break;
    	case 3:
    		tv.setText("F'L'U'LUF");
    		cube.f();
    		cube.l();
    		cube.u();
    		cube.L();
    		cube.U();
    		cube.F();
    		break;
    	case 4:
    		tv.setText("RUR'URU2R'");
    		cube.R();
    		cube.U();
    		cube.r();
    		cube.U();
    		cube.R();
    		// U2, a half turn, is played as two quarter turns.
    		cube.U();
    		cube.U();
    		cube.r();
    		break;
    	case 5:
    		tv.setText("L'U'LU'L'U2L");
    		cube.l();
    		cube.u();
    		cube.L();
    		cube.u();
    		cube.l();
    		cube.U();
    		cube.U();
    		cube.L();
    		break;
    	case 6:
    		tv.setText("R'FR'B2RF'R'B2R2");
    		cube.r();
    		cube.F();
    		cube.r();
    		cube.B();
    		cube.B();
    		cube.R();
    		cube.f();
    		cube.r();
    		cube.B();
    		cube.B();
    		cube.R();
    		cube.R();
    		break;
    	case 7:
    		tv.setText("LF'LB2L'FLB2L2");
    		cube.L();
    		cube.f();
    		cube.L();
    		cube.B();
    		cube.B();
    		cube.l();
    		cube.F();
    		cube.L();
    		cube.B();
    		cube.B();
    		cube.L();
    		cube.L();
    		break;
    	default:
    		break;
    	}
    	
    	// Reset waits behind the queued turns, then replaces the sticker state with the starting
    	// layout.
    	if (v.getId() == breset.getId())
    		cube.turns.execute(new Runnable() { public void run() {
   			// Only c is replaced; the animation fields are left as they are.
   			cube.c = new int[][][]{{new int[3], new int[3], new int[3]}, 
   								   {{1,1,1}, {1,1,1}, {1,1,1}}, 
   								   {{2,2,2}, {2,2,2}, {2,2,2}}, 
   								   {{3,3,3}, {3,3,3}, {3,3,3}}, 
   								   {{4,4,4}, {4,4,4}, {4,4,4}},
   								   {{5,5,5}, {5,5,5}, {5,5,5}}};
    		} });
    	
    }
    
}
