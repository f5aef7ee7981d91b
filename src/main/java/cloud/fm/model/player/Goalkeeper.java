/*
 * Specialises a player for the keeper role. Holding the ball makes every move of the keeper move
 * the ball by the same amount.
 */
package cloud.fm.model.player;

import cloud.fm.model.GameMap;

public class Goalkeeper extends Player {

    public boolean holdingBall = false;
    
    public Goalkeeper( float x, float y, PlayerStats stats, int team ) {
        // Keepers always take formation position 0.
        super(x, y, PlayerType.GK, stats, 0, team);
    }

    public void save() {
        // Stops the ball before the commentary text is set.
        GameMap.BALL.stop();
        GameMap.COMMENTARY_BOX.text = "Fantastic save from " + name + "!";
    }


    public void punch( float nearestDist ) {
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        if( holdingBall ) {
            GameMap.BALL.moveTo(x, y);
        }
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        if( holdingBall ) {
            GameMap.BALL.moveBy(x, y);
        }
    }
}
