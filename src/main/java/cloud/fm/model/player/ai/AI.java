/*
 * Holds the per-player decision logic for a football match, one instance per player. Each instance
 * keeps its own memory of recently seen players: look fills two side-split lists and a countdown
 * map. think works from that memory and from the global GameMap state. It picks an action through
 * PlayerMoves or PlayerPercepts and stores it on the player; execute and finish then carry that
 * action out. Game play branches on whether the player is on the ball, near it or away from it,
 * and subclasses supply only the formation run target through getRunPosition.
 */
package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.ball.Ball;
import cloud.fm.model.pitch.GoalSpot;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerMoves;
import cloud.fm.model.player.PlayerPercepts;
import cloud.fm.utils.FloatQuad;
import cloud.fm.utils.MutPair;
import cloud.fm.utils.PhysicsUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AI
{
    /**
     * The recently seen players for this instance, kept by look and split by side. The capacities
     * of 10 and 11 only size the lists at the start.
     */
    public final List<Player>            visibleTeammates         = new ArrayList<Player>(10);
    public final List<Player>            visibleOpponents         = new ArrayList<Player>(11);
    /**
     * Gives each other player on the map the number of ticks left before this AI forgets them once
     * they are out of sight. It is set to VISION_TIMEOUT on each sighting and is 0 for players
     * never seen or already forgotten.
     */
    public final Map<Player, Integer>    visiblePlayersTimeout    = new HashMap<Player, Integer>(21);
    
    /** Number of ticks a player stays remembered after dropping out of sight. **/
    public static final int                    VISION_TIMEOUT              = 6;
    
    // ~ ===============================================================================================================================================================================================
    
    public boolean isInDangerOfTackle(final Player p)
    {
        // Looks only at the closest remembered opponent and compares its dist with p's own
        // sliding-tackle reach. A null p or an empty opponent list gives false.
        if (p != null)
        {
            final Player opp = PlayerPercepts.getClosestPlayerTo(p.cX, p.cY, visibleOpponents);
            if (opp != null && opp.dist < PlayerPercepts.getSlidingTackleReach(p))
            {
                return true;
            }
        }
        return false;
    }
    
    public void look(final Player player)
    {
        final int side = player.getSide();
        // Walks every player on the map except the viewer. Players seen now are added at most once
        // to the list for their side.
        for (int i = GameMap.mapPlayersSize - 1; i >= 0; i--)
        {
            final Player p = GameMap.mapPlayers[i];
            if (p == player)
            {
                continue;
            }
            if (PlayerPercepts.canSee(player, p))
            {
                if (p.getSide() == side)
                {
                    if (!visibleTeammates.contains(p))
                    {
                        visibleTeammates.add(p);
                    }
                }
                else if (!visibleOpponents.contains(p))
                {
                    visibleOpponents.add(p);
                }
                // Every sighting restarts the countdown, so a player who stays in view is never
                // dropped.
                visiblePlayersTimeout.put(p, VISION_TIMEOUT);
            }
            else if (visiblePlayersTimeout.containsKey(p))
            {
                // A player is removed from the lists only once the countdown has reached 0 before
                // this unseen tick. Seen at tick 0 the count is 6, then 5, 4, 3, 2, 1 and 0 over
                // ticks 1 to 6, and the player is removed on tick 7.
                if (visiblePlayersTimeout.get(p) <= 0)
                {
                    if (p.getSide() == side)
                    {
                        visibleTeammates.remove(p);
                    }
                    else
                    {
                        visibleOpponents.remove(p);
                    }
                    visiblePlayersTimeout.put(p, 0);
                }
                else
                {
                    visiblePlayersTimeout.put(p, visiblePlayersTimeout.get(p) - 1);
                }
            }
            else
            {
                // A player not seen yet gets a 0 entry, so the next unseen tick takes the removal
                // branch; that branch only does a harmless remove and keeps the 0.
                visiblePlayersTimeout.put(p, 0);
            }
        }
    }
    
    public final void updateState(final Player p)
    {
        // The visibility memory is refreshed before anything reads it.
        this.look(p);
        // Marks the taker as the ball's controller, so the ownership checks in thinkGame and
        // thinkGameOffBall treat the taker as the player on the ball. thinkPenalty and
        // thinkFreeKick clear the taker flags, so this happens once per set piece.
        if (p.freeKickTaker || p.penaltyTaker)
        {
            GameMap.BALL.setLastControlledBy(p);
        }
    }
    
    public final void think(final Player p)
    {
        // A goal overrides everything, including a tackled countdown, and the player's team
        // decides between celebrating and wailing.
        if (GameMap.BALL.scored)
        {
            if (p.getSide() == GameMap.BALL.teamScored)
            {
		celebrate(p);
            }
            else
            {
		wail(p);
            }
        }
        else if (p.tackled > 0)
        {
            // A tackled player loses its action for as many ticks as tackled holds; a value of 3
            // means three idle ticks before normal thinking resumes.
            p.currentAction = null;
            p.tackled -= 1;
        }
        else
        {
            // Only the penalty and free-kick modes have their own handlers; every other mode is
            // normal play.
            switch (GameMap.MODE)
            {
                case PENALTY:
                    thinkPenalty(p);
                    break;
                case FREE_KICK:
                    thinkFreeKick(p);
                    break;
                default:
		    thinkGame(p);
            }
        }
    }
    
    protected void celebrate(final Player p)
    {
	p.stopSpeed();
        p.currentAction = null;
	// Called each tick while the goal flag is set, so the player keeps turning by 60 in place.
	p.rotateBy(60f);
    }

    protected void wail(final Player p)
    {
        p.currentAction = null;
    }

    protected void thinkPenalty(final Player p)
    {
        // Mark that the penalty has been taken
        if (p.penaltyTaker)
        {
            // The base version only clears the flag, so updateState marks the taker as controller
            // on a single tick.
            p.penaltyTaker = false;
        }
    }
    
    protected void thinkFreeKick(Player p)
    {
        // Mark that the free kick has been taken
        if (p.freeKickTaker)
        {
            p.freeKickTaker = false;
        }
    }
    
    protected void thinkGame(final Player p)
    {
        // With the ball in kick reach and in front, a free ball or one p controlled is played, and
        // a teammate's ball is left alone. An opponent's ball is tackled for only while it is
        // still within that opponent's kick reach; otherwise p takes it.
        if (PlayerPercepts.isBallInKickReach(p))
        {
            if (PlayerPercepts.canSeeInFront(p, GameMap.BALL.cX, GameMap.BALL.cY))
            {
                final Player last = GameMap.BALL.getLastControlledBy();
                if (last == null || last == p)
                {
                    thinkGameOnBall(p);
                }
                else if (p.getSide() == last.getSide())
                {
                    thinkGameOffBall(p);
                }
                else if (PlayerPercepts.isBallInKickReach(last))
                {
                    PlayerMoves.tackle(p, last);
                }
                else
                {
                    thinkGameOnBall(p);
                }
            }
            else
            {
                // The ball is reachable but not in front, so it is handled like an off-ball
                // situation, which may still start an interception.
                thinkGameOffBall(p);
            }
        }
        else if (PlayerPercepts.isBallInTackleReach(p))
        {
            final Player last = GameMap.BALL.getLastControlledBy();
            if (last == null || last == p)
            {
                thinkGameOffBall(p);
            }
            else if (p.getSide() == last.getSide())
            {
                thinkGameOffBall(p);
            }
            else
            {
                // In tackle reach but not kick reach, p tackles only when an opponent last
                // controlled the ball.
                PlayerMoves.tackle(p, last);
            }
        }
        else
        {
            thinkGameOffBall(p);
        }
    }
    
    // ~ ===============================================================================================================================================================================================
    
    public void thinkGameOnBall(final Player p)
    {
	// Three scores drive the choice: teammate.second for the best pass, myScore for the ball where
	// it is, and s.val for the best square from a beam search.
	final MutPair<Vector2, Float> teammate               = Evaluation.getBestPassTeammate(p, visibleOpponents, visibleTeammates);
	final float                   myScore                = Evaluation.evaluatePosition(GameMap.BALL.cX, GameMap.BALL.cY, p.getSide(), visibleOpponents, true);
	
	HeuristicSquare               s                      = Search.LocalBeamSearch(p, visibleOpponents, 60);
        
        // Keeping the ball is weighed first when the pass is at most 2 better. With myScore 3 and
        // a pass score of 4.5, 5 >= 4.5 holds, and a square scoring 4.2 (>= 4) leads to dribbling
        // there.
        if (myScore + 2 >= teammate.second)
        {
            if (s.val >= myScore + 1)
            {
		passToSelf(p, s, teammate.first);
            }
            else
            { // TODO: Maybe I should take shot? and magic number
                final GoalSpot shotNow = Evaluation.evaluateShotPosition(p, visiblePlayersTimeout.keySet());
		// A shot is taken straight away when its score exceeds 1.1 minus p's technique throw; a
		// throw of 0.3 needs a shot score above 0.8.
		if (shotNow != null && !(shotNow.val - 0.1f <= 1.0f - p.getStatsThrow(p.stats.technique)))
                {
                    shoot(p, shotNow.pos.x, shotNow.pos.y);
                }
                else
                { // TODO: Maybe I should go to the self square
                    // A weaker shot is still taken when the searched square is no better than
                    // where the ball is now.
                    if (shotNow != null && !(s.val > myScore))
                    {
                        shoot(p, shotNow.pos.x, shotNow.pos.y);
                    }
                    else
                    {
                        // The comparison is by reference, so it holds only when the search
                        // returned the very square object p stands on. In that case p turns to set
                        // up the pass instead of dribbling nowhere.
                        if (s == GameMap.getSquareAt(p.cX, p.cY))
                        {
                            PlayerMoves.turn(p, teammate.first.x, teammate.first.y,
			    	PlayerMoves.preparePass(p, teammate.first.x, teammate.first.y));
                        }
                        else
                        {
			    passToSelf(p, s, teammate.first);
                        }
                    }
                }
            }
        }
	else if (s.val + 1 >= teammate.second)
        {
	    // The pass is clearly better than staying, but dribbling is kept when the square is at
	    // most 1 below the pass. With a pass score of 6 and s.val 5.5, 6.5 >= 6 holds.
	    passToSelf(p, s, teammate.first);
        }
        else
        { // TODO: Maybe don't pass that often
            // Here the pass wins; it is played only when there is clear space towards the
            // teammate.
            if (PlayerPercepts.canSeeSpace(p, teammate.first.x, teammate.first.y))
            {
                PlayerMoves.turn(p, teammate.first.x, teammate.first.y, PlayerMoves.preparePass(p, teammate.first.x, teammate.first.y));
            }
            else
            {
		// With the lane blocked, p carries the ball towards the teammate only if the nudge there
		// scores below 1.0 for safeness; otherwise p dribbles to the searched square.
		if (Evaluation.evaluateSafenessScoreForNudge(p, GameMap.BALL.cX, GameMap.BALL.cY, teammate.first.x, teammate.first.y, visibleOpponents) < 1.0f)
                {
                    PlayerMoves.turnWithBall(p, teammate.first.x, teammate.first.y);
                }
                else
                {
		    passToSelf(p, s, teammate.first);
                }
            }
        }
    }
    
    private void shoot(final Player p, final float x, final float y)
    {
	// A prepared shot needs clear space to the target; otherwise p turns with the ball towards it.
	if (PlayerPercepts.canSeeSpace(p, x, y))
        {
            PlayerMoves.turn(p, x, y, PlayerMoves.prepareShot(p, x, y));
        }
        else
        {
            PlayerMoves.turnWithBall(p, x, y);
        }
    }
    
    private void passTurn(final Player p, final float x, final float y)
    {
        // After the nudge is set up, the speed is adjusted so p keeps up with the ball or escapes
        // a tackle. Each call changes the speed by one step at most.
        PlayerMoves.turn(p, x, y, PlayerMoves.prepareNudge(p, x, y));
	if (isInDangerOfTackle(p))
        {
            // When p is under tackle threat it speeds up until top speed and never slows.
            if (!p.hasReachedTopSpeed())
            {
                p.increaseSpeed();
            }
        }
        else if (Ball.calcuateAverageSpeed(GameMap.BALL.cX, GameMap.BALL.cY, x, y, GameMap.BALL.velocity.x, GameMap.BALL.velocity.y) > p.getCurrentSpeed(true))
        {
            // Makes player faster before passing to cross the distance
            p.increaseSpeed();
        }
        else if (p.hasStopped())
        {
            if (VectorUtil.getDistance(p.cX, p.cY, x, y) > 0)
            {
                p.increaseSpeed();
            }
        }
        else if (VectorUtil.getDistance(p.cX, p.cY, x, y) / p.getCurrentSpeed(true) > 10f)
        {
            // The distance over the current speed approximates the ticks needed to get there. At
            // 50 away, a speed of 4 gives 12.5 (> 10) and p speeds up; a speed of 6 gives about
            // 8.3 and p slows.
            p.increaseSpeed();
        }
        else
        {
            p.decreaseSpeed();
        }
    }
    
    private void passToSelf(final Player p, final HeuristicSquare s, final Vector2 pass)
    {
	HeuristicSquare square = s;
	// A nudge is used only for a square in front of p and farther away than p's radius.
	if (PlayerPercepts.canSeeInFront(p, square.cX, square.cY) && VectorUtil.getDistance(p.cX, p.cY, square.cX, square.cY) > p.radius)
	{
	    passTurn(p, square.cX, square.cY);
	}
	else
	{ // The square is not in front of the player or lies within the player's circle
	    PlayerMoves.turnWithBall(p, square.cX, square.cY);
	}
    }

    public void thinkGameOffBall(final Player p)
    {
        // An interception issues its own run, so the remaining logic applies only when p is not
        // going for the ball.
        if (!canInterceptBall(p))
        {
            final Player last = GameMap.BALL.getLastControlledBy();
            if (last == null)
            { // i.e. free ball or at the beginning of the game
                // No one controls the ball, so p's movement setting picks the behaviour. Settings
                // other than offensive and defensive decide from who is nearest among the
                // remembered players.
                switch (p.movement)
                {
                    case offensive:
                        runOffensive(p);
                        break;
                    case defensive:
                        runDefensive(p);
                        break;
                    default:
                        Player t, o;
                        if (PlayerPercepts.canSee(p, GameMap.BALL.cX, GameMap.BALL.cY, 0))
                        {
                            t = p.getTeam().getClosestPlayer(visibleTeammates);
                            o = p.getOppositeTeam().getClosestPlayer(visibleOpponents);
                            if (t == null)
                            {
                                // Each dist is compared with that same player's own sliding-tackle
                                // reach, not p's.
                                if (o == null || o.dist > PlayerPercepts.getSlidingTackleReach(o))
                                {
                                    runPosition(p);
                                }
                                else
                                {
                                    runDefensive(p);
                                }
                            }
                            else if (o == null || t.dist < o.dist)
                            {
                                // A nearer teammate who is within reach of the play makes p
                                // support offensively; otherwise p returns to its position.
                                if (t.dist > PlayerPercepts.getSlidingTackleReach(t))
                                {
                                    runPosition(p);
                                }
                                else
                                {
		                    runOffensive(p);
                                }
                            }
                            else
                            {
		                // An opponent is closer than any teammate: keep the current action
                            }
                        }
                        else
                        {
                            runPosition(p);
                        }
                }
            }
            else if (p.getSide() == last.getSide())
            {
                // When a teammate has the ball, p always looks for space to support.
                runOffensive(p);
            }
            else
            {
                // Against an opponent's ball, p tackles when the ball is in its tackle reach and
                // otherwise defends.
                if (PlayerPercepts.isBallInTackleReach(p))
                {
                    PlayerMoves.tackle(p, last);
                }
                else
                {
                    runDefensive(p);
                }
            }
        }
    }
    
    private boolean canInterceptBall(final Player p)
    {
        // Returns true only after issuing a run to the ball. Nothing happens unless p has clear
        // space towards the ball, and for a stopped ball p also has to be nearer than its closest
        // remembered teammate.
        if (PlayerPercepts.canSeeSpace(p, GameMap.BALL.cX, GameMap.BALL.cY))
        {
            if (GameMap.BALL.stopped)
            {
                Player tmt = p.getTeam().getClosestPlayer(visibleTeammates);
		float myD = GameMap.getPlayerDistanceToBall(p);
                if (tmt == null || myD < GameMap.getPlayerDistanceToBall(tmt))
                {
		    // Aggressive when the closest remembered opponent is nearer to the ball by at least
		    // p's radius. With myD 10 and a radius of 2, that means an opponent within 8.
		    boolean aggressive = GameMap.getPlayerDistanceToBall(p.getOppositeTeam().getClosestPlayer(visibleOpponents)) <= myD - p.radius;
                    PlayerMoves.runAndFinishByLookingAtTheBall(p, GameMap.BALL.cX, GameMap.BALL.cY, aggressive);
                    return true;
                }
            }
            else
            {
                // A moving ball is met where it can be caught: bEnd is where friction would stop
                // it. first and second give the run target, and third and fourth are passed on to
                // the quickest-arrival checks.
                Vector2 bEnd = PhysicsUtil.pointTravelledToUntilStop(GameMap.BALL.cX, GameMap.BALL.cY, GameMap.BALL.velocity, -Ball.FRICTION_NORMAL);
                final FloatQuad quad = PlayerPercepts.quickestReachTriple(p, GameMap.BALL.cX, GameMap.BALL.cY, bEnd, GameMap.BALL.velocity.x, GameMap.BALL.velocity.y, -p.radius / 2f);

                // p runs only if it arrives before every remembered teammate, and it runs
                // aggressively when some remembered opponent would arrive first.
                if (PlayerPercepts.willReachPositionQuickest(p, quad.fourth, quad.third, GameMap.BALL.cX, GameMap.BALL.cY, bEnd, GameMap.BALL.velocity.x, GameMap.BALL.velocity.y, visibleTeammates))
                {
                    PlayerMoves
                    .runAndFinishByLookingAtTheBall(p,
		    quad.first,
                    quad.second,
                    !PlayerPercepts.willReachPositionQuickest(p,
                    quad.fourth,
                    quad.third,
                    GameMap.BALL.cX,
                    GameMap.BALL.cY,
                    bEnd,
                    GameMap.BALL.velocity.x,
                    GameMap.BALL.velocity.y,
                    visibleOpponents));
                    return true;
                }
            }
        }
        return false;
    }
    
    protected void runOffensive(final Player p)
    {
        // With draws uniform on [0,1), the first check sends p to its position with probability
        // min(f, ps), and only when ps < 0.5. For example, ps 0.4 and f 0.3 give a 30% chance.
        float r = GameMap.rand.nextFloat(), ps = p.getPositionScore(), f = p.getTeam().getFluidity();
        
        if (ps < 0.5f && r < f && r < ps)
        { // A position is of importance
            runPosition(p);
        }
        else
        {
            float s = p.getTeam().getStyle();
            // When the style s is at most 1 - ps, a second draw sends p to position with
            // probability 1 - s*ps. s 0.5 and ps 0.4 give 80%.
            if (s <= 1 - ps)
            {
                r = GameMap.rand.nextFloat();
                if (r > s * ps)
                {
                    runPosition(p);
                    return;
                }
            }
            
            // Otherwise p runs to the best square found by the greedy search and falls back to its
            // position when no square is found.
            final HeuristicSquare square = Search.GreedySearch(p, visibleOpponents, visibleTeammates, 20);
            if (square != null)
            {
                PlayerMoves.runAndFinishByLookingAtTheBall(p, square.cX, square.cY, false);
            }
            else
            {
                runPosition(p);
            }
        }
    }
    
    public void defRunToBall(final Player p)
    {
        PlayerMoves.runTo(p, GameMap.BALL.cX, GameMap.BALL.cY, true);
    }
    
    protected void runDefensive(final Player p)
    {
        if (PlayerPercepts.canSeeSpace(p, GameMap.BALL.cX, GameMap.BALL.cY))
        {
            Player tmt = p.getTeam().getClosestPlayer(visibleTeammates);
            float myD = GameMap.getPlayerDistanceToBall(p);
            // A tie in distance counts as the teammate being closer, so p marks instead of
            // chasing.
            if (tmt != null && !(myD < GameMap.getPlayerDistanceToBall(tmt)))
            {
                // A teammate is closer to the ball, so mark instead
		if (!p.getTeam().getMarkZone() && p.manMark != -1)
                {
		    // manMark indexes the opposing team's players array, and -1 means no assigned
		    // opponent.
		    Player opp = GameMap.teams[p.getOppositeSide()].players[p.manMark];
		    if (PlayerPercepts.canSee(p, opp))
                    {
                        float dist = VectorUtil.getDistance(p.cX, p.cY, opp.cX, opp.cY);
                        float mark = PlayerPercepts.getMarkingReach(p);
                        if (dist < mark)
                        {
                            PlayerMoves.mark(p, opp);
                        }
                        else
                        {
			    PlayerMoves.runTo(p, opp.cX, opp.cY, false);
                        }
                    }
                    else
                    {
			// The assigned opponent's position is read from the map even when p cannot see them.
			PlayerMoves.runAndFinishByLookingAtTheBall(p, opp.cX, opp.cY, false);
                    }
                }
                else
                {
		    float dist = PlayerPercepts.getZoneReach(p);
		    Player opp = PlayerPercepts.getClosestPlayerTo(p.cX, p.cY, visibleOpponents);
                    if (opp == null)
                    {
                        runPosition(p);
                    }
                    else if (GameMap.BALL.getLastControlledBy() == opp)
                    {
                        // The opponent who last controlled the ball is marked however far away he
                        // is.
                        PlayerMoves.mark(p, opp);
                    }
                    else if (dist >= opp.dist)
                    {
                        // Other opponents are marked only within p's zone reach.
                        PlayerMoves.mark(p, opp);
                    }
                    else
                    {
                        runPosition(p);
                    }
                }
            }
            else
            {
                // I'm the closest player to the ball
                defRunToBall(p);
            }
        }
        else
        {
            runPosition(p);
        }
    }
    
    protected Vector2 getPosition(final boolean home, final float zone, final float startX, final float endX, final Vector2 pos)
    {
        final Vector2 v = new Vector2();
        
        // ratioX is the ball's fraction across the pitch width, mirrored for the home side. It
        // lies in [0,1] while the ball is inside the padded pitch.
        float ratioX;
        if (home)
        {
            ratioX = 1 - (GameMap.BALL.cX - GameMap.PITCH.wPadding) / GameMap.PITCH.width;
        }
        else
        {
            ratioX = (GameMap.BALL.cX - GameMap.PITCH.wPadding) / GameMap.PITCH.width;
        }
        final float ratioY = (GameMap.BALL.cY - GameMap.PITCH.hPadding) / GameMap.PITCH.height;
        
        // Both branches give pos.y + 2*zone*(ratioY - 0.5), shifting the formation y by up to
        // ±zone towards the ball's half. ratioY 0.75 with zone 20 gives +10.
        if (ratioY < 0.5f)
        {
            v.y = -2 * zone * (0.5f - ratioY) + pos.y;
        }
        else
        {
            v.y = 2 * zone * (ratioY - 0.5f) + pos.y;
        }
        
        // x moves linearly from startX to endX. For home with startX 100, endX 400 and the ball a
        // quarter of the way across, ratioX is 0.75 and x is 325.
        v.x = (endX - startX) * ratioX + startX;
        return v;
    }
    
    /**
     * Gives the formation-based spot each subclass wants p to hold; runPosition calls it on every
     * use.
     */
    protected abstract Vector2 getRunPosition(final Player p);
    
    public void runPosition(final Player p)
    {
        final Vector2 pos = getRunPosition(p);
        // When p cannot see the ball, it runs to the spot and ends facing the ball so it can find
        // it again.
        if (PlayerPercepts.canSee(p, GameMap.BALL.cX, GameMap.BALL.cY, 0))
        {
            PlayerMoves.runTo(p, pos, false);
        }
        else
        {
            PlayerMoves.runAndFinishByLookingAtTheBall(p, pos.x, pos.y, false);
        }
    }
    
    public void execute(final Player p)
    {
        // Players whose action was cleared, for example while tackled or after a goal, do nothing
        // here.
        if (p.hasAction())
        {
            p.executeAction();
        }
    }
    
    public void finish(final Player p)
    {
        // finish runs the action's closing step under the same rule as execute.
        if (p.hasAction())
        {
            p.finishAction();
        }
    }
}
