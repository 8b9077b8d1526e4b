package com.example.cube1;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checks Cube's sticker rules against a quarter turn of the layer in space. */
@RunWith(RobolectricTestRunner.class)
public class CubeTest {

    /** Outward normals of faces 0 to 5: front, right, back, down, left, up. */
    private static final int[][] NORMAL = {{0, 0, 1}, {1, 0, 0}, {0, 0, -1}, {0, -1, 0}, {-1, 0, 0}, {0, 1, 0}};

    /** Where sticker x = face*9 + row*3 + col sits (x, y, z from -1 to 1), as Piece draws it. */
    private static int[] place(int x) {
        // For example x = 23 is face 2, row 1, col 2, at {-1, 0, -1}.
        int r = x / 3 % 3, c = x % 3;
        switch (x / 9) {
            case 0: return new int[] {c - 1, 1 - r, 1};
            case 1: return new int[] {1, 1 - r, 1 - c};
            case 2: return new int[] {1 - c, 1 - r, -1};
            case 3: return new int[] {1 - c, -1, r - 1};
            case 4: return new int[] {-1, c - 1, r - 1};
            default: return new int[] {c - 1, 1, r - 1};
        }
    }

    /** A quarter turn of v, clockwise seen from the tip of the axis a. */
    private static int[] turn(int[] v, int[] a) {
        // This is a(a·v) − a×v, a turn of −90 degrees about a unit axis; up on front {0, 0, 1}
        // gives left {-1, 0, 0}.
        int d = a[0] * v[0] + a[1] * v[1] + a[2] * v[2];
        return new int[] {a[0] * d - a[1] * v[2] + a[2] * v[1], a[1] * d - a[2] * v[0] + a[0] * v[2],
                a[2] * d - a[0] * v[1] + a[1] * v[0]};
    }

    @Test
    public void eachFaceTurnMovesItsLayerAsAQuarterTurnInSpace() {
        for (int s = 0; s < 6; s++)
            for (boolean cw : new boolean[] {true, false}) {
                // A prime turn is clockwise about the opposite normal.
                int[] n = NORMAL[s], axis = cw ? n : new int[] {-n[0], -n[1], -n[2]};
                Cube cube = new Cube();
                int[] expected = new int[54];
                for (int x = 0; x < 54; x++) {
                    // Each sticker holds its own index, so its new position can be traced.
                    cube.c[x / 9][x / 3 % 3][x % 3] = x;
                    expected[x] = x;
                }
                for (int x = 0; x < 54; x++) {
                    int[] p = place(x);
                    // The layer holds every sticker whose piece lies one step along the normal.
                    if (n[0] * p[0] + n[1] * p[1] + n[2] * p[2] != 1)
                        continue; // not in the turned layer
                    // Stickers of one piece share a place, so the face normal must match too.
                    for (int y = 0; y < 54; y++)
                        if (Arrays.equals(place(y), turn(p, axis))
                                && Arrays.equals(NORMAL[y / 9], turn(NORMAL[x / 9], axis)))
                            expected[y] = x;
                }
                cube.rotateFace(s, cw);
                cube.rotateSides(s, 0, cw);
                int[] actual = new int[54];
                for (int x = 0; x < 54; x++)
                    actual[x] = cube.c[x / 9][x / 3 % 3][x % 3];
                assertArrayEquals("face " + s + (cw ? "" : "'"), expected, actual);
            }
    }
}
