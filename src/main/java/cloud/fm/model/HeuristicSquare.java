/*
 * One half-yard cell of the heuristic grid, holding a value for each side, A* search fields and
 * links to the cells around it. GameMap.initSquares creates every cell, sets goalVal and
 * furthestDistanceFromGoal, and only then calls initialise on each cell, which reads the cells
 * around it from GameMap.hSquares.
 */
package cloud.fm.model;

import java.util.ArrayList;
import java.util.List;

// square used for heuristics, where each square has a value for each side
public class HeuristicSquare extends PitchObject2D {
    // side value
    public final float[] goalVal;
    // A* weights
    public float g, h, f;
    // heuristic-value of the square
    public float val;
    // neighbours in a 3x3 grid
    public final List<HeuristicSquare> neighbours;
    // parent
    public HeuristicSquare parent;
    // 2D array index
    public final int i, j;

    public static float D_MAX = 0f;
    public static float furthestDistanceFromGoal;

    public HeuristicSquare(int i, int j, float cX, float cY, float width,
            float height) {
        super(cX, cY, width, height);
        this.goalVal = new float[2];
        this.neighbours = new ArrayList<HeuristicSquare>(9);
        this.i = i;
        this.j = j;
        this.parent = null;
    }

    /**
     * Adds up to eight surrounding cells, never itself, and skips indices outside the grid, so a
     * corner cell gets three neighbours and an edge cell five. Each call appends, so a second call
     * would add duplicates.
     */
    public void initialise() {
        if (i - 1 >= 0) {
            if (j - 1 >= 0) {
                neighbours.add(GameMap.hSquares[i - 1][j - 1]);
            }
            neighbours.add(GameMap.hSquares[i - 1][j]);
            if (j + 1 < GameMap.hSQUARES_MAX_Y) {
                neighbours.add(GameMap.hSquares[i - 1][j + 1]);
            }
        }

        if (j - 1 >= 0) {
            neighbours.add(GameMap.hSquares[i][j - 1]);
        }
        if (j + 1 < GameMap.hSQUARES_MAX_Y) {
            neighbours.add(GameMap.hSquares[i][j + 1]);
        }

        if (i + 1 < GameMap.hSQUARES_MAX_X) {
            if (j - 1 >= 0) {
                neighbours.add(GameMap.hSquares[i + 1][j - 1]);
            }
            neighbours.add(GameMap.hSquares[i + 1][j]);
            if (j + 1 < GameMap.hSQUARES_MAX_Y) {
                neighbours.add(GameMap.hSquares[i + 1][j + 1]);
            }
        }
    }

    /**
     * Squares have no per-frame behaviour.
     */
    @Override
    public void updateState() {
    }

}
