package com.example.cube1;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One of the 27 small cubes; i, j, k are its grid position, which picks the stickers shown from
 * the parent state.
 */
public class Piece {

	private Cube parent;
	
	private int i, j, k;
	
	/**
	 * Two triangles per face in face order 0 to 5, so face s starts at index s*6 as drawSurfaces
	 * expects.
	 */
	private static final byte[] indices = {
        4,7,6, 4,6,5,       // front
        1,5,6, 1,6,2,       // right
        3,0,1, 3,1,2,       // back
        0,4,5, 0,5,1,       // down
        3,7,4, 3,4,0,       // left
        2,6,7, 2,7,3        // up
    };
		
	private static final byte[] edge_indices = { 
		0,1, 1,2, 2,3, 3,0, // back face
		4,5, 5,6, 6,7, 7,4, // front face
		0,4, 1,5, 2,6, 3,7  // remaining cross section
	};
	
	private static final float[] vertices = {
		-1, -1, -1, 1, -1, -1, 1, 1, -1, -1, 1, -1, // back
        -1, -1, 1, 1, -1, 1, 1, 1, 1, -1, 1, 1,  // front
	};
	
	private static final float[][] colors = {
		//RGBA
		{1,1,1,1}, //0 white
		{1,.5f,0,1}, //1 orange
		{1,1,0,1}, //2 yellow
		{0,0,1,1}, //3 blue
		{1,0,0,1}, //4 red
		{0,.7f,0,1}, //5 green
		{0,0,0,1} //6 black
	};
	
	/**
	 * These buffers are static, so each new Piece rebuilds and replaces them; all pieces share the
	 * same 2-unit cube geometry.
	 */
	private static FloatBuffer mVertexBuffer;
	private static ByteBuffer mIndexBuffer;
	private static ByteBuffer eIndexBuffer;
	
	public Piece(Cube parent, int i, int j, int k) {
	
		this.parent = parent;
		
		this.i=i;this.j=j;this.k=k;
		
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		// GL reads direct buffers in native byte order; without this, floats would be misread on
		// some devices.
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asFloatBuffer();
		mVertexBuffer.put(vertices);
		mVertexBuffer.position(0);

		mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
		mIndexBuffer.put(indices);
		mIndexBuffer.position(0);
		
		eIndexBuffer = ByteBuffer.allocateDirect(edge_indices.length);
		eIndexBuffer.put(edge_indices);
		eIndexBuffer.position(0);
	}

	public void draw(GL10 gl) {
			
		// Clockwise winding.
        gl.glFrontFace(GL10.GL_CW);
        
        drawSurfaces(gl);
        drawEdges(gl);
        
	}
	
	private void drawSurfaces(GL10 gl) {
		
		// Specifies the location and data format of an array of vertex
		// coordinates to use when rendering.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		for (int s = 0; s < 6; s++) {
			// faces on the outside of the cube take their sticker color, inner faces stay black
			int colorIndex = 6;
			
			// Only faces on the outside of the cube get a sticker; the row and column flips map
			// this piece's position into that face's grid as seen from outside.
			if (s==0 && (k==2))
				colorIndex = parent.c[s][2-j][i];

			if (s==1 && (i==2))
				colorIndex = parent.c[s][2-j][2-k];

			if (s==2 && (k==0))
				colorIndex = parent.c[s][2-j][2-i];

			if (s==3 && (j==0))
				colorIndex = parent.c[s][k][2-i];

			if (s==4 && (i==0))
				colorIndex = parent.c[s][k][j];

			if (s==5 && (j==2))
				colorIndex = parent.c[s][k][i];
			
			
			gl.glColor4f(colors[colorIndex][0],colors[colorIndex][1],colors[colorIndex][2],1);
			
			// The shared index buffer is moved to this face's six indices before each draw call.
			mIndexBuffer.position(s*6);
		
			gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_BYTE,
					mIndexBuffer);
		}

		// Disable the client state before leaving.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
	private void drawEdges(GL10 gl) {
		
		gl.glColor4f(0, 0, 0, 1);
		gl.glLineWidth(4);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Twelve outline edges drawn as lines in black over the surfaces.
		gl.glDrawElements(GL10.GL_LINES, edge_indices.length, GL10.GL_UNSIGNED_BYTE,
				eIndexBuffer);

		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
	
}
