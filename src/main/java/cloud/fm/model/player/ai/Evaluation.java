package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.ball.Ball;
import cloud.fm.model.pitch.GoalSpot;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;
import cloud.fm.utils.FloatQuad;
import cloud.fm.utils.GeoUtil;
import cloud.fm.utils.MutPair;
import cloud.fm.utils.PhysicsUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

import java.util.List;
import java.util.Set;

public class Evaluation {

	public static final float MIN_SHOT_SCORE = .1f;
	public static final float MIN_VISION_ROUNDS = 2f;
	public static final float MAX_VISION_ROUNDS = 5f;
	public static final float MAX_VISION_ROUNDS_COEFFICIENT = 0.2f;

	public static final float ROOT_2 = (float)Math.sqrt(2);
	/**
	 * About 0.283, used to scale nearest-opponent distance into a grid step. An opponent 1.0 away
	 * gives a step of about 0.283.
	 */
	public static final float MAX_DIST_OPP = 0.4f / ROOT_2;

	// SHOOT
	public static float evaluateSpotScore(Player shooter, GoalSpot spot, Set<Player> players)
	{
		// Returns 0 when the shooter cannot see the spot. evaluateShotPosition skips every spot
		// scoring 0 or less.
		if (PlayerPercepts.canSee(shooter, spot.pos.x, spot.pos.y, 0)) {
			float p_time;
			float g_time;
			float p_dis, distance, c_score, p_score, dist, h_score;
			float gk_score = 1f;

			Vector2 point;
			int away = shooter.getOppositeSide();

			boolean psBlocked = false;

			for(Player player : players){
				if(player.type == Player.PlayerType.GK){
					if(player.getSide()==away) {
						point = GeoUtil.getClosestPointOnSegment(spot.pos.x, spot.pos.y, shooter.cX, shooter.cY, player.cX, player.cY);
						// A value of 0 or less means the shot line touches the keeper.
						distance = point.dst(player.cX, player.cY) - player.radius - Ball.RADIUS;
						// If goalkeeper in the way, at least minimum score.
						if (distance <= 0) {
							gk_score = MIN_SHOT_SCORE;
						} else {
							p_dis = point.dst(shooter.cX, shooter.cY);
							// Ball speed is power/2 and keeper speed is speed*0.075. For example,
							// power 80 gives 40.
							p_time = p_dis / ((shooter.stats.power * 50f) / 100f);
							g_time = distance / ((player.stats.speed * 7.5f) / 100f);

							// If the goalkeeper can reach the line before the ball, scale down the score.
							if (!(p_time < g_time)) {
								gk_score = g_time / p_time;
							}
						}
					}
				} else {
					// Every non-keeper player counts here, teammates included, whatever their
					// side.
					if (GeoUtil.getShortestDistanceFromSegment(spot.pos.x, spot.pos.y, shooter.cX, shooter.cY, player.cX, player.cY) - player.radius - Ball.RADIUS <= 0) {
						psBlocked = true;
					}
				}
			}
			c_score = psBlocked?.2f:1f;
			p_score = spot.dif_factor;
			dist = VectorUtil.getDistance(spot.pos.x, spot.pos.y, shooter.cX, shooter.cY);
			// Distance is doubled before the technique checks. Distance 30 becomes 60, so
			// technique 50 gives 0.8 and technique 100 gives 0.9.
			dist*=2f;
			// PlayerStats penalty.
			if(shooter.stats.technique < dist){
				h_score = .8f;
			} else if(shooter.stats.technique/2 < dist){
				h_score = .9f;
			} else {
				h_score = 1f;
			}

			// The factors multiply. For example, 1 * 0.6 * 0.5 * 0.9 gives 0.27.
			return c_score*p_score*gk_score*h_score;

		} else {
			return 0f;
		}
	}

	// PASS
	private static MutPair<Vector2, Float> getBestPassSpot(MutPair<Vector2, Float> spot,
														   Player passer,
														   Player receiver,
														   float bPosX, // Ball position X
														   float bPosY, // Ball position Y
														   float startX,
														   float startY,
														   float step, // Dist between checkpoints.
														   List<Player> opps,
														   int side)
	{
		// 3x3 Checks.
		for(int i=0; i<3; i++){
			// This samples a 3x3 grid step apart from (startX, startY). Callers pass centre minus
			// step, so the grid surrounds the current spot. It updates spot in place and keeps
			// only strictly higher scores.
			float x = startX + (i*step);
			for(int j=0; j<3; j++){
				float y = startY + (j*step);
				if(PlayerPercepts.safeToPass(passer, receiver, bPosX, bPosY, x, y, opps)){
					float score = evaluatePosition(x, y, side, opps, false);
					if (score > spot.second) {
						spot.second = score;
						spot.first.set(x, y);
					}
				}
			}
		}

		// Bad kick... Kick into touch.
		if (spot.second <= 0) {
			// Sentinel meaning no usable target.
			spot.second = -1f;
			spot.first.set(-1f, -1f);
		}

		return spot;
	}

	public static MutPair<Vector2, Float> getBestPassTeammate(Player passer,
															  List<Player> opps,
															  List<Player> tmates)
	{
		int side = passer.getSide();
		// Gives at least 2 rounds, otherwise the thrown vision value times 5. A value of 0.6 gives
		// 3 rounds.
		int rounds = (int)Math.max(MIN_VISION_ROUNDS, passer.getStatsThrow(passer.stats.vision) / MAX_VISION_ROUNDS_COEFFICIENT);

		// Starting at -1 lets any positive score win.
		MutPair<Vector2, Float> best = new MutPair<>(new Vector2(-1f, -1f), -1f);
		MutPair<Vector2, Float> spot = new MutPair<>(new Vector2(), -1f);

		boolean started;

		float l;
		float score;
		for(Player player : tmates){
			spot.first.set(player.cX, player.cY);
			started = true;
			l = PlayerPercepts.getClosestPlayerDistanceTo(spot.first.x, spot.first.y, opps, 0, -1f);
			l *= MAX_DIST_OPP;
			// Get the best spot around the current most significant spot.
			for(int i=0; i<rounds; i++){
				// The previous score is kept so an unchanged value shows the round found nothing
				// better.
				score = spot.second;
				getBestPassSpot(
						spot,
						passer,
						player,
						GameMap.BALL.cX,
						GameMap.BALL.cY,
						spot.first.x - (l),
						spot.first.y - (l),
						l,
						opps,
						side
				);
				// While no round has improved, the step doubles to search wider, for example 0.28
				// to 0.56 to 1.13. After an improvement it halves to refine.
				if(spot.second == score){
					if(started){
						// Still around the teammate, not the sentinel a failed round leaves.
						spot.first.set(player.cX, player.cY);
						l *= 2;
					} else{
						l /= 2;
					}
				} else{
					started = false;
					l = PlayerPercepts.getClosestPlayerDistanceTo(spot.first.x, spot.first.y, opps, 0, -1f);
					l *= MAX_DIST_OPP;
				}
			}
			// Compare spot for best spot on this teammate.
			if (spot.second > best.second) {
				best.second = spot.second;
				best.first.set(spot.first);
			}
			// Resets the score per teammate. spot.first is overwritten at the next loop start.
			spot.second = -1f;
			started = true;
		}
		// Bad kick... Kick into touch.
		if (best.second <= 0) {
			best.second = -1f;
			best.first.set(-1f, -1f);
		}

		return best;
	}

	/**
	 * Score is (1 - goalVal) * (100 + f) * (0.1 * f2 + 1). goalVal 0.3, f 5 and f2 10 give 0.7 *
	 * 105 * 2 = 147. goalVal is passed when own is false, the reverse of the overload below.
	 */
	public static float evaluatePosition(float cX, float cY, int team, List<Player> opps, List<Player> tmts, boolean own) {
		float f = -1;
		float f2 = -1;
		float result = 0;
		HeuristicSquare close = GameMap.getSquareAt(cX, cY);

		// Off-map points score 0.
		if (close != null) {
			f = PlayerPercepts.getClosestPlayerDistanceTo(cX, cY, opps, team, (!own) ? close.goalVal[team] : -1);
			f2 = PlayerPercepts.getClosestPlayerDistanceTo(cX, cY, tmts, team, (!own) ? close.goalVal[team] : -1);

			result = (1 - close.goalVal[team]) * (100 + f) * ((.1f * f2) + 1f);
		}

		return result;
	}

	/**
	 * Score is (1 - goalVal) * (100 + f). goalVal is passed only when own is true.
	 */
	public static float evaluatePosition(float cX, float cY, int team, List<Player> opps, boolean own) {
		float f = -1;
		float result = 0;
		HeuristicSquare close = GameMap.getSquareAt(cX, cY);

		if (close != null) {
			f = PlayerPercepts.getClosestPlayerDistanceTo(cX, cY, opps, team, (own) ? close.goalVal[team] : -1);

			result = (1 - close.goalVal[team]) * (100 + f);
		}

		return result;
	}

	public static GoalSpot evaluateShotPosition(Player shooter, Set<Player> players) {
		GoalSpot bspot = null;
		// Writes val on every spot. Returns null when no spot scores above 0.
		for(GoalSpot spot : GameMap.PITCH.goals[shooter.getOppositeSide()].spots) {
			spot.val = Evaluation.evaluateSpotScore(shooter, spot, players);
			if (spot.val <= 0) {
				continue;
			}
			if (bspot == null || spot.val > bspot.val) {
				bspot = spot;
			}
		}
		return bspot;
	}

	/**
	 * Ratio of the player's reach time to the best opponent time. With positive times, 1 or less
	 * means the player arrives no later.
	 */
	public static float evaluateSafenessScoreForNudge(Player p, float fromX, float fromY, float toX, float toY, List<Player> opponents) {
		// Get the force needed to move the ball to the desired point.
		Vector2 velocity = PlayerPercepts.predictKickVelocity(
				p,
				fromX, // Player's point of interception.
				fromY, // Player's point of interception.
				toX, // Desired point of ball.
				toY, // Desired point of ball.
				VectorUtil.getDistance(fromX, fromY, toX, toY), // Expect ball to travel that distance.
				10
		);
		// Prepare the ball's trajectory to see what's the max distance it travells.
		Vector2 bEnd = PhysicsUtil.pointTravelledToUntilStop(
				fromX,
				fromY,
				velocity,
				-Ball.FRICTION_NORMAL
		);
		FloatQuad quad = PlayerPercepts.quickestReachTriple(
				p,
				fromX, // Player's point of interception.
				fromY, // Player's point of interception.
				bEnd,
				velocity.x,
				velocity.y,
				p.radius
		);
		return (quad.fourth / PlayerPercepts.willReachPositionQuickestBestOpponentTime(
				p,
				quad.fourth,
				quad.third,
				fromX,
				fromY,
				bEnd,
				velocity.x,
				velocity.y,
				opponents
		));
	}

	/**
	 * Like the nudge score, but timed for the receiver from the point reached after 10 units of
	 * travel.
	 */
	public static float evaluateSafenessScoreForPass(Player p, Player toP, float fromX, float fromY, float toX, float toY, List<Player> opps) {
		// Get the force needed to move the ball to the desired point.
		Vector2 velocity = PlayerPercepts.predictKickVelocity(
				p,
				fromX, // Player's point of interception.
				fromY, // Player's point of interception.
				toX, // Desired point of ball.
				toY, // Desired point of ball.
				VectorUtil.getDistance(fromX, fromY, toX, toY), // Expect ball to travel that distance.
				10
		);
		// Prepare the ball's trajectory to see what's the max distance it travells.
		Vector2 bEnd = PhysicsUtil.pointTravelledToUntilStop(
				fromX,
				fromY,
				velocity.x,
				velocity.y,
				-Ball.FRICTION_NORMAL
		);
		// Position in trajectory where teammate will receive ball.
		Vector2 bStart = PhysicsUtil.getPointAfterTravel(
				fromX,
				fromY,
				velocity.x,
				velocity.y,
				-Ball.FRICTION_NORMAL,
				10f
		);
		// Check the time to reach the spot.
		FloatQuad quad = PlayerPercepts.quickestReachTriple(
				toP,
				bStart.x, // Player's position.
				bStart.y, // Player's position.
				bEnd, // Ball's position.
				velocity.x, // Ball's velocity.
				velocity.y, // Ball's velocity.
				-toP.radius // Get closest point from the outside..
		);
		// Delay
		float hisTime = quad.fourth + 20f;

		// Penalties stack: quad.fourth 30 becomes 50 after the delay, 55 if not strictly seen, and
		// 60 if not seen at all.
		if (!PlayerPercepts.canStrictlySee(toP, bStart.x, bStart.y)) {

			hisTime += 5f;
			if (!PlayerPercepts.canSee(toP, bStart.x, bStart.y, 0)) {

				hisTime += 5f;
			}
		}

		return (hisTime / PlayerPercepts.willReachPositionQuickestBestOpponentTime(
				p,
				hisTime,
				quad.third,
				fromX,
				fromY,
				bEnd,
				velocity.x,
				velocity.y,
				opps
		));
	}
}
