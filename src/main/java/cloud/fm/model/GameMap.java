/*
 * Keeps the whole match state in static fields: pitch, ball, teams, a sorted array of up to 22
 * players, the play mode, the score and commentary boxes, and a grid of half-yard heuristic
 * squares. The constructor sets the pixels-per-yard scale before it builds the pitch and ball,
 * because objects fix their pixel sizes when they are constructed; it then lays out the boxes and
 * the grid. Each frame, updateState advances the ball, pitch, players and teams and refreshes the
 * score text. The trans* methods convert between pitch yards and screen pixels using the same
 * scale.
 */
package cloud.fm.model;

import cloud.fm.model.ball.Ball;
import cloud.fm.model.pitch.Pitch;
import cloud.fm.model.player.Player;
import cloud.fm.model.team.Team;
import cloud.fm.utils.GeoUtil;
import cloud.fm.utils.VectorUtil;
import cloud.fm.view.painter.PitchPainter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

// static model state for the App
public class GameMap {
    // position and width/height of application
    // pixel dimensions, actual pitch dimension is different
    public static int x, y;
    public static int width, height;
    // pitch
    public static Pitch PITCH;
    // players/ball/teams
    public static final Random rand = new Random(System.currentTimeMillis());
    /**
     * Indexed by side. updateState dereferences both entries, so both must be assigned before it
     * runs; the constructor and clearTeams reset them to null.
     */
    public static final Team[] teams = new Team[2];
    /**
     * Only the first mapPlayersSize entries are live, and addPlayer and removePlayer re-sort the
     * array after each change.
     */
    public static final Player[] mapPlayers = new Player[22];
    public static int mapPlayersSize = 0;
    /**
     * Last computed distance from each player to the ball, written by updateState and addPlayer
     * and read by getPlayerDistanceToBall.
     */
    public static final Map<Player, Float> playersDist = new HashMap<Player, Float>();
    public static Ball BALL;
    public static int SIDE;
    /**
     * Index of each side's goal and team; swapSides reverses them and the constructor restores 0
     * and 1.
     */
    public static int SIDE_HOME = 0;
    public static int SIDE_AWAY = 1;
    /**
     * Set by initPitchAndBall to the distance from the middle of one end of the pitch to a corner
     * at the far end.
     */
    public static float MAX_GK_DIST;
    public static enum Mode {NORMAL, PENALTY, CORNER, THROW_IN, FREE_KICK, GOAL_KICK}; 
    public static Mode MODE;
    public static boolean WHISTLE_BLOWN;
    // commentary box
    public static final int ROUNDS = 10;
    /**
     * Pixel height reserved below the pitch for the two text boxes, and the lower limit on their
     * combined height.
     */
    public static final float MIN_COMMENT_HEIGHT = 60;
    public static CommentaryBox COMMENTARY_BOX;
    public static CommentaryBox SCORE_BOX;
    public static boolean PAUSED = true;
    public static int GAME_SPEED = 1;
    // squares used for heuristics (HeuristicSquare class)
    public static HeuristicSquare[][] hSquares;
    public static int hSQUARES_MAX_X;
    public static int hSQUARES_MAX_Y;

    // constructor
    public GameMap(int x, int y, int width, int height, int pitchWidth,
            int pitchHeight, int padWidth, int padHeight) {
        GameMap.x = x;
        GameMap.y = y;
        GameMap.width = width;
        GameMap.height = height;
        // pitch multiplier - so that pitch appears in the correct size
        float m1 = (float) width / (2 * padWidth + pitchWidth);
        float m2 = (height - MIN_COMMENT_HEIGHT)
                / (2 * padHeight + pitchHeight);
        // The scale is the smaller of the width fit and the height fit, after MIN_COMMENT_HEIGHT
        // is reserved. For example, an 800x600 window with a 110x70 pitch and padding 5 gives m1 =
        // 800/120 = 6.67 and m2 = 540/80 = 6.75, so MULT = 6.67.
        PitchObject2D.MULT = m1 < m2 ? m1 : m2;
        // reset from any previous rounds
        GameMap.teams[0] = null;
        GameMap.teams[1] = null;
        // pitch dimensions
        initPitchAndBall(pitchWidth, pitchHeight, padWidth, padHeight);
        // Must follow initPitchAndBall so that the painter receives the newly built pitch.
        PitchPainter.instance.setPitch(GameMap.PITCH);
        // commentary box taking up the remaining space
        int h = (int) (height - (pitchHeight * PitchObject2D.MULT) - 2
                * PitchObject2D.MULT * padHeight);
        // at least the minimum
        h = (int) (h > MIN_COMMENT_HEIGHT ? h : MIN_COMMENT_HEIGHT);
        // Each box is half of the remaining height h and spans the full width. The score box is
        // centred h/4 below y + height and the commentary box 3h/4 below it. In the example above,
        // h = (int)(600 - 466.7 - 66.7) = 66, so the boxes are centred at y + 584 and y + 551,
        // each 33 pixels high.
        SCORE_BOX = new CommentaryBox(width / 2 + x, y + height - h / 4, width,
                h / 2, Color.BLACK, Color.WHITE);
        COMMENTARY_BOX = new CommentaryBox(width / 2 + x, y + height - h * 3
                / 4, width, h / 2, Color.RED, Color.WHITE);
        MODE = Mode.NORMAL;
        SIDE_HOME = 0;
        SIDE_AWAY = 1;
        WHISTLE_BLOWN = false;
        // squares for heuristics
        initSquares(PITCH.botX, PITCH.botY, PITCH.width, PITCH.height);
    }

    public static void initPitchAndBall(float pitchWidth, float pitchHeight,
            float widthPadding, float heightPadding) {
        // The centre is offset by the padding, so the playing area runs from the padding to the
        // padding plus the pitch size in each axis.
        GameMap.PITCH = new Pitch(widthPadding + pitchWidth / 2, heightPadding
                + pitchHeight / 2, pitchWidth, pitchHeight, widthPadding,
                heightPadding);
        // distance from goal to the far corner of the pitch
        MAX_GK_DIST = (float) Math.sqrt(GameMap.PITCH.width
                * GameMap.PITCH.width + Math.pow(GameMap.PITCH.height / 2, 2));

        BALL = new Ball(GameMap.PITCH.cX, GameMap.PITCH.cY);
    }

    // initialises square model states for heuristics
    public static void initSquares(float startX, float startY, float width,
            float height) {
        // square is half a yard x half a yard
        final float size = 0.5f;

        // The counts are truncated. For example, a 110-yard width gives 220 columns, and the
        // square in column i has its centre at startX + 0.25 + 0.5 * i.
        hSQUARES_MAX_X = (int) (width / size);
        hSQUARES_MAX_Y = (int) (height / size);

        hSquares = new HeuristicSquare[hSQUARES_MAX_X][hSQUARES_MAX_Y];

        float d = 0f;

        for (int i = 0; i < hSQUARES_MAX_X; i++) {
            for (int j = 0; j < hSQUARES_MAX_Y; j++) {
                float xV = size / 2 + i * size + startX;
                float yV = size / 2 + j * size + startY;
                GameMap.hSquares[i][j] = new HeuristicSquare(i, j, xV, yV,
                        size, size);

                // find maximum distance from the first goal

                float d1 = GeoUtil.findWeightedDistanceFrom(GameMap.hSquares[i][j].cX,
                        GameMap.hSquares[i][j].cY, new Vector2[] {PITCH.goals[0].heuristicSpots[0],
                        PITCH.goals[0].heuristicSpots[1], PITCH.goals[0].heuristicSpots[2]});

                // d ends as the largest weighted distance of any square centre from the three
                // heuristic spots of goals[0]; it divides every goal value below.
                if (d1 > d) {
                    d = d1;
                }
            }
        }

        // set static access from HeuristicSquare model state
        HeuristicSquare.furthestDistanceFromGoal = d;

        // squares values for each square (for two separate clubs)
        for (int i = 0; i < hSQUARES_MAX_X; i++) {
            for (int j = 0; j < hSQUARES_MAX_Y; j++) {
                final float x = GameMap.hSquares[i][j].cX;
                final float y = GameMap.hSquares[i][j].cY;
                // Each side's value measures distance from the goal it does not own: the home
                // value uses goals[SIDE_AWAY] and the away value uses goals[SIDE_HOME], both
                // divided by d.
                final float dHome = GeoUtil.findWeightedDistanceFrom(x, y,
                        new Vector2[] {PITCH.goals[SIDE_AWAY].heuristicSpots[0],
                        PITCH.goals[SIDE_AWAY].heuristicSpots[1],
                        PITCH.goals[SIDE_AWAY].heuristicSpots[2]});
                final float dAway = GeoUtil.findWeightedDistanceFrom(x, y,
                        new Vector2[] {PITCH.goals[SIDE_HOME].heuristicSpots[0],
                        PITCH.goals[SIDE_HOME].heuristicSpots[1],
                        PITCH.goals[SIDE_HOME].heuristicSpots[2]});
                hSquares[i][j].goalVal[SIDE_HOME] = (dHome / d);
                hSquares[i][j].goalVal[SIDE_AWAY] = (dAway / d);
                // Neighbour lists are built in this second pass because initialise reads adjacent
                // entries of hSquares, which would still be null during the first loop.
                hSquares[i][j].initialise();
            }
        }
    }

    /**
     * Inverse of transXToPix: subtracts the screen offset and divides by MULT, so with x = 10 and
     * MULT = 6.67, pixel 677 maps back to 100.
     */
    public static float transXToPitchCoords(float pixelVal) {
        return (pixelVal - GameMap.x) / PitchObject2D.MULT;
    }

    /**
     * Converts a pitch x-coordinate to a screen x: the offset plus the scaled value, so 100
     * becomes pixel 677 with x = 10 and MULT = 6.67.
     */
    public static float transXToPix(float value) {
        return GameMap.x + PitchObject2D.MULT * value;
    }

    public static float transCXToPix(PitchObject2D o) {
        return transXToPix(o.cX);
    }

    public static float transYToPitchCoords(float pixelVal) {
        return (pixelVal - GameMap.y) / PitchObject2D.MULT;
    }

    public static float transYToPix(float value) {
        return GameMap.y + PitchObject2D.MULT * value;
    }

    public static float transCYToPix(PitchObject2D o) {
        return transYToPix(o.cY);
    }

    public static void addPlayer(Player t) {
        // Ignores the player once all 22 slots are full. Otherwise it appends the player, re-sorts
        // by PLAYER_COMP, and records a zero ball distance so getPlayerDistanceToBall has an entry
        // before the first updateState.
        if (mapPlayersSize <= mapPlayers.length - 1) {
            mapPlayers[mapPlayersSize] = t;
            mapPlayersSize++;
            Arrays.sort(mapPlayers, Player.PLAYER_COMP);
            playersDist.put(t, 0f);
        }
    }

    public static void removePlayer(Player t) {
        // Searches the live entries from the end, clears the first match and shrinks the count,
        // and the sort then reorders by PLAYER_COMP. A player that is not found only triggers the
        // sort.
        for (int i = (mapPlayersSize - 1); i >= 0; i--) {
            if (mapPlayers[i] == t) {
                mapPlayers[i] = null;
                mapPlayersSize--;
                break;
            }
        }

        Arrays.sort(mapPlayers, Player.PLAYER_COMP);
    }

    /**
     * Empties both teams and the live player slots; entries already in playersDist stay.
     */
    public static void clearTeams() {
        teams[0] = null;
        teams[1] = null;
        for (int i = (mapPlayersSize - 1); i >= 0; i--) {
            mapPlayers[i] = null;
        }
        mapPlayersSize = 0;
    }

    public static void swapSides() {
        // Sets the swapped assignment rather than toggling it, so repeated calls still leave home
        // as 1 and away as 0.
        SIDE_HOME = 1;
        SIDE_AWAY = 0;
    }

    public static HeuristicSquare getSquareAt(float x, float y) {
        // Makes the point relative to the pitch's lower corner, then divides by the square size.
        // For example, 3.2 yards past botX gives column (int)(3.2 / 0.5) = 6. Points outside the
        // pitch return null.
        x = x - PITCH.botX;
        y = y - PITCH.botY;

        if (x >= 0 && y >= 0 && x < PITCH.width && y < PITCH.height) {
            int col = (int) (x / (hSquares[0][0].width));
            int row = (int) (y / (hSquares[0][0].height));
            return hSquares[col][row];
        }

        return null;
    }

    public static void updateState() {
        // Ball and pitch update before the players, so each player's distance uses the ball's new
        // position. Teams update afterwards, and the score text lists the away side first.
        BALL.updateState();
        PITCH.updateState();
        // players distances to ball
        Player p;
        for (int i = mapPlayersSize - 1; i >= 0; i--) {
            p = mapPlayers[i];
            p.updateState();
            p.dist = VectorUtil.getDistance(p.cX, p.cY, BALL.cX, BALL.cY);
            // map it
            playersDist.put(p, p.dist);

        }

        teams[0].updateState();
        teams[1].updateState();

        // scoreboard in the rounds
        SCORE_BOX.text = teams[SIDE_AWAY].name + " "
                + teams[SIDE_AWAY].score + "-"
                + teams[SIDE_HOME].score + " "
                + teams[SIDE_HOME].name;
    }

    public static float getPlayerDistanceToBall(Player p) {
        // A null player gets a large sentinel distance, so it loses any nearest-to-ball
        // comparison. Any other player needs an entry, which addPlayer creates.
        return p == null ? 1000000 : playersDist.get(p);
    }

    
    /**
     * Sets closestPlayer and closestDistance for the live players by visiting each unordered pair
     * once. The pass for player 0 gives every other player its distance to player 0 and finds
     * player 0's nearest; later passes update either end of a pair when the pair is closer. With
     * players A, B and C, the first pass sets B and C against A and sets A to the nearer of them;
     * the second pass compares B with C. With fewer than two players nothing changes.
     */
    public static void updateClosestPlayers() {
        // O(n^2)
        int size = mapPlayersSize;
        Player p, t;
        float d;
        for (int i = 0; i < size - 1; i++) {
            p = mapPlayers[i];
            // reset closest distance for the first player
            if (i == 0) {
                p.closestDistance = 100000f;
            }
            for (int j = i + 1; j < size; j++) {
                // only compare against players not yet paired with this one

                t = mapPlayers[j];
                if (i == 0) {
                    // for the first player, check the nearest distance to her
                    t.closestDistance = VectorUtil.getDistance(p.cX, p.cY, t.cX, t.cY);
                    t.closestPlayer = p;
                    // check if it's the closest to her
                    if (t.closestDistance < p.closestDistance) {
                        p.closestDistance = t.closestDistance;
                        p.closestPlayer = t;
                    }
                } else {
                    d = VectorUtil.getDistance(p.cX, p.cY, t.cX, t.cY);
                    // check the lists are correct against this specific player
                    if (d < t.closestDistance) {
                        t.closestDistance = d;
                        t.closestPlayer = p;
                    }
                    if (d < p.closestDistance) {
                        p.closestDistance = d;
                        p.closestPlayer = t;
                    }
                }
            }
        }
    }
}
