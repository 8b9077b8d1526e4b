/*
 * Drives CubeActivity under Robolectric by clicking its buttons, then checks the label text, the
 * cube's sticker array c and the GL calls recorded for a frame. launch builds the activity and
 * takes the GLStandIn shadow of the cube view, which draws frames on its own thread until
 * stopFrames stops it after each test. press follows a click with an empty task on cube.turns and
 * blocks until that task has run, so assertions can read c after the click's turns. Colours follow
 * the face order of the class comment, so a solved face f holds colour f.
 */
package com.example.cube1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

/**
 * Launches the app and presses its buttons while the stand-in from stubs/ draws frames. Faces are
 * 0 front, 1 right, 2 back, 3 down, 4 left, 5 up; c[face][row][col] as Piece draws it.
 */
@RunWith(RobolectricTestRunner.class)
public class CubeActivityTest {

    private CubeActivity activity;
    private CubeGLSurfaceView view;
    private GLStandIn frames;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(CubeActivity.class).setup().get();
        view = activity.findViewById(R.id.cubeView);
        // Shadow.extract gives the GLStandIn registered for GLSurfaceView, whose lastFrame the
        // frame test reads.
        frames = Shadow.extract(view);
    }

    @After
    public void stopFrames() throws InterruptedException {
        // stop clears running and joins the render thread; when a test has already stopped it, the
        // second join returns at once because the thread has ended.
        frames.stop();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Clicks, then waits until the turns queued so far are played. */
    private void press(int id) throws Exception {
        click(id);
        // get() blocks until the empty task has run, and a failure inside it comes back as
        // ExecutionException, which is why callers declare throws Exception.
        activity.cube.turns.submit(() -> {}).get();
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.tv)).getText().toString();
    }

    /** Every face filled with the given colours, face by face. */
    private static int[][][] faces(int... colour) {
        // colour needs at least six values, one per face, or colour[f] throws.
        int[][][] c = new int[6][3][3];
        for (int f = 0; f < 6; f++)
            for (int[] row : c[f])
                Arrays.fill(row, colour[f]);
        return c;
    }

    /**
     * Shared by every test and only read, never changed.
     */
    private static final int[][][] SOLVED = faces(0, 1, 2, 3, 4, 5);

    @Test
    public void launchShowsEveryButtonWithItsLabel() {
        int[] ids = {R.id.bf, R.id.bb, R.id.bu, R.id.bd, R.id.bl, R.id.br, R.id.by,
                R.id.bfp, R.id.bbp, R.id.bup, R.id.bdp, R.id.blp, R.id.brp, R.id.byp,
                R.id.bm, R.id.be, R.id.bs, R.id.bg, R.id.bmp, R.id.bep, R.id.bsp, R.id.bgp,
                R.id.breset};
        String[] labels = "F B U D L R Y F' B' U' D' L' R' Y' M E S G M' E' S' G' Reset".split(" ");
        for (int n = 0; n < ids.length; n++)
            assertEquals(labels[n], ((Button) activity.findViewById(ids[n])).getText().toString());
        assertEquals("", shown());
    }

    @Test
    public void frameGivesEachOuterFaceItsOwnColourAndInnerFacesBlack() throws InterruptedException {
        // After the join no further frame can replace lastFrame, so the list read below stays
        // fixed.
        frames.stop();
        List<String> colours = new ArrayList<>();
        for (Object[] call : frames.lastFrame)
            if (call[0].equals("glColor4f"))
                colours.add(Arrays.toString((Object[]) call[1]));
        // Pieces are drawn k, j, i outermost first; each sets six face colours, then black edges.
        assertEquals(27 * 7, colours.size());
        String black = Arrays.toString(new Object[] {0f, 0f, 0f, 1f});
        String[] faceColour = new String[6];
        for (int k = 0; k < 3; k++)
            for (int j = 0; j < 3; j++)
                for (int i = 0; i < 3; i++) {
                    // Entry s is true when the piece lies on face s; for example, i == 2 puts it
                    // on the right face.
                    boolean[] outer = {k == 2, i == 2, k == 0, j == 0, i == 0, j == 2};
                    // Each piece takes seven colour calls; k=1, j=2, i=0 gives (9 + 6 + 0) * 7 =
                    // 105, so its faces are at 105 to 110 and its edge colour at 111.
                    int piece = (k * 9 + j * 3 + i) * 7;
                    for (int s = 0; s < 6; s++) {
                        String colour = colours.get(piece + s);
                        if (!outer[s])
                            assertEquals(black, colour);
                        else if (faceColour[s] == null)
                            faceColour[s] = colour;
                        else
                            assertEquals(faceColour[s], colour);
                    }
                    assertEquals(black, colours.get(piece + 6));
                }
        // All six outer faces must differ from one another as well as from black.
        assertEquals(6, new HashSet<>(Arrays.asList(faceColour)).size());
        assertFalse(Arrays.asList(faceColour).contains(black));
    }

    @Test
    public void faceTurnMovesTheFrontLayerAndPrimeUndoesIt() throws Exception {
        press(R.id.bf);
        assertEquals("0", shown());
        // Clockwise seen from the front: up's strip goes right, right's down, down's left, left's up.
        int[][][] expected = faces(0, 1, 2, 3, 4, 5);
        for (int n = 0; n < 3; n++) {
            // Right column 0 now shows up's colour 5, down row 2 shows right's 1, left row 2 shows
            // down's 3, and up row 2 shows left's 4.
            expected[1][n][0] = 5;
            expected[3][2][n] = 1;
            expected[4][2][n] = 3;
            expected[5][2][n] = 4;
        }
        assertArrayEquals(expected, activity.cube.c);
        press(R.id.bfp);
        assertArrayEquals(SOLVED, activity.cube.c);
    }

    @Test
    public void wholeCubeTurnMovesEveryFaceRoundTheUpAxis() throws Exception {
        press(R.id.by);
        assertEquals("5", shown());
        // Clockwise seen from above: right comes to the front, back to the right, left to the back.
        assertArrayEquals(faces(1, 2, 4, 3, 0, 5), activity.cube.c);
    }

    @Test
    public void sequenceTurnsOnlyTheLastLayerAsItsSixTurnsDo() throws Exception {
        press(R.id.bep);
        assertEquals("F'L'U'LUF", shown());
        int[][][] after = activity.cube.c;
        // The down face must be untouched after the sequence.
        assertArrayEquals(SOLVED[3], after[3]);
        for (int f : new int[] {0, 1, 2})
            assertArrayEquals(new int[][] {SOLVED[f][1], SOLVED[f][2]}, new int[][] {after[f][1], after[f][2]});
        for (int[] row : after[4])
            assertArrayEquals(new int[] {4, 4}, Arrays.copyOf(row, 2));
        assertNotEquals(Arrays.deepToString(SOLVED[5]), Arrays.deepToString(after[5]));

        // Reset gives a new state array, so after keeps the sequence's result.
        press(R.id.breset);
        // Plays the six turns one press at a time, so a matching array shows that the button's
        // effect equals those turns.
        for (int id : new int[] {R.id.bfp, R.id.blp, R.id.bup, R.id.bl, R.id.bu, R.id.bf})
            press(id);
        assertArrayEquals(after, activity.cube.c);
    }

    @Test
    public void sequenceButtonReturnsBeforeItsAnimationsArePlayed() throws Exception {
        // While another thread holds the cube's lock no animation can start or end.
        CountDownLatch held = new CountDownLatch(1), clicked = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (activity.cube) {
                held.countDown();
                try {
                    clicked.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        }).start();
        held.await();
        click(R.id.bg);
        // The snapshot is taken while the lock is still held, so no sticker change that waits for
        // that lock can have happened yet.
        String stickers = Arrays.deepToString(activity.cube.c);
        clicked.countDown();
        assertEquals("R'FR'B2RF'R'B2R2", shown());
        assertEquals(Arrays.deepToString(SOLVED), stickers);
    }

    @Test
    public void resetBringsBackTheStartingColours() throws Exception {
        // Pressed while the turns are still playing, reset waits for them.
        click(R.id.br);
        click(R.id.bu);
        press(R.id.breset);
        assertArrayEquals(SOLVED, activity.cube.c);
    }

    @Test
    public void dragSpinsTheViewAndATapDoesNot() {
        touch(MotionEvent.ACTION_DOWN, 300, 300);
        touch(MotionEvent.ACTION_UP, 300, 300);
        // Down and up at the same point count as a tap, so the angle stays 0.
        assertEquals(0, view.renderer.angle, 0.001);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 260, 100);
        // A 160-pixel horizontal drag turns the view by 90 degrees.
        assertEquals(90, view.renderer.angle, 0.001);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0, and meta state 0 means no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
