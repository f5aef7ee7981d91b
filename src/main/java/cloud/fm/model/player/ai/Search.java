package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;
import cloud.fm.utils.VectorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Search is just a class from which you can execute the AI search functions.
 */
public class Search {


	public static final float MAX_DIST = (float) Math.sqrt(GameMap.PITCH.width * GameMap.PITCH.width + GameMap.PITCH.height * GameMap.PITCH.height);
	private static final Comparator<HeuristicSquare> F_ORDER = new Comparator<HeuristicSquare>() {

		@Override
		public int compare(HeuristicSquare o1, HeuristicSquare o2) {
			// The difference is scaled by 10000 and truncated, so gaps under 0.0001 compare equal.
			// A cast beyond int range saturates.
			return (int)(((o1.f - o2.f) * 10000));
		}
	};
	private static final Comparator<HeuristicSquare> VAL_ORDER = new Comparator<HeuristicSquare>() {

		@Override
		public int compare(HeuristicSquare o1, HeuristicSquare o2) {
			return (int)(((o1.val - o2.val) * 10000));
		}
	};
	private static final Comparator<HeuristicSquare> VAL_ORDER_REV = new Comparator<HeuristicSquare>() {
		@Override
		public int compare(HeuristicSquare o1, HeuristicSquare o2) {
			// Reverse order puts the highest val first.
			return (int)(((o2.val - o1.val) * 10000));
		}
	};


	/**
	 * Simple fast hill-climb meant to extract a goal for A*
	 *
	 * @param start Initial square.
	 * @param team  Side searching for.
	 * @param limit Limit rounds of search.
	 * @return The best square found.
	 */
	public static HeuristicSquare HillClimb(HeuristicSquare start, int team, int limit) {

		List<HeuristicSquare> unexpanded = new ArrayList<HeuristicSquare>(18);
		int count = 0;
		// The lowest goalVal counts as best. Equal values keep climbing, and a higher neighbour or
		// NaN stops it.
		start.val = start.goalVal[team];
		HeuristicSquare best = start;
		unexpanded.add(start);

		for (; !unexpanded.isEmpty() && count < limit; count++) {
			Collections.sort(unexpanded, VAL_ORDER);

			HeuristicSquare current = unexpanded.remove(0);
			// Only the current square's neighbours are candidates next round.
			unexpanded.clear();

			if (!(current.val <= best.val)) {
				break;
			}

			best = current;
			for (int i = current.neighbours.size() - 1; i >= 0; i--) {
				HeuristicSquare neigh = current.neighbours.get(i);
				neigh.val = neigh.goalVal[team];
				unexpanded.add(neigh);
			}
		}

		return best;
	}

	/**
	 * Very intensive long search meant to yield the best square to be in order to recieve the ball.
	 *
	 * @param p    The player whose position need be 'rated'.
	 * @param opps The opponents of the player.
	 * @param limit The max number of rounds this 'A*' search can take.
	 * @return Returns the most likely best square on the map (most likely).
	 */
	public static HeuristicSquare LocalBeamSearch(Player p, List<Player> opps, int limit) {
		HeuristicSquare start = GameMap.getSquareAt(p.cX, p.cY);
		int team = p.getSide();
		if (start != null) {
			Set<HeuristicSquare> seen = new HashSet<HeuristicSquare>();
			List<HeuristicSquare> unexpanded = new ArrayList<HeuristicSquare>(90);
			int count = 0;
			// The hill climb gets a third of the budget. A limit of 30 gives 10.
			HeuristicSquare goal = HillClimb(start, team, limit / 3);

			start.h = Evaluation.evaluateSafenessScoreForNudge(
					p,
					p.cX,
					p.cY,
					start.cX,
					start.cY,
					opps
			);
			// g of 1 matches dist/distStart for the start itself. If start is the goal, the loop
			// never runs, so distStart 0 is never divided by.
			start.g = 1;
			start.f = (start.h + start.g);
			float distStart = VectorUtil.getDistance(start.cX, start.cY, goal.cX, goal.cY);
			HeuristicSquare best = start;
			unexpanded.add(start);
			seen.add(start);

			for (; !unexpanded.isEmpty() && count < limit && best != goal; count++) {
				for (int i = unexpanded.size() - 1; i >= 0; i--) {
					HeuristicSquare current = unexpanded.get(i);
					for (int j = current.neighbours.size() - 1; j >= 0; j--) {
						HeuristicSquare neigh = current.neighbours.get(j);
						// Queued or seen squares keep their first score and parent.
						if (!unexpanded.contains(neigh)) {
							if (!seen.contains(neigh)) {
								// Heuristic value, safeness.
								neigh.h = Evaluation.evaluateSafenessScoreForNudge(
										p,
										p.cX,
										p.cY,
										neigh.cX,
										neigh.cY,
										opps
								);
								// Dist-to-goal
								neigh.g = (VectorUtil.getDistance(neigh.cX, neigh.cY, goal.cX, goal.cY) / distStart);
								neigh.f = (neigh.h + neigh.g);
								neigh.parent = current;
								unexpanded.add(neigh);
								seen.add(neigh);
							}
						}
					}
				}

				Collections.sort(unexpanded, F_ORDER);

				HeuristicSquare current = unexpanded.remove(0);

				// Skips squares without visible space. If none are left, returns the best found so
				// far.
				while (!PlayerPercepts.canSeeSpace(p, current.cX, current.cY)) {
					if (unexpanded.size() == 0) {
						best.val = Evaluation.evaluatePosition(best.cX, best.cY, team, opps, true);
						return best;
					}
					current = unexpanded.remove(0);
				}

				// Only squares where the player is no slower than the best opponent, with lower f,
				// can become best.
				if (current.h <= 1) {
					if (current.f < best.f) {
						best = current;
					}
				}

				// Beam width 9 keeps the lowest f.
				if (unexpanded.size() >= 9) {
					unexpanded.subList(9, unexpanded.size()).clear();
				}
			}
			best.val = Evaluation.evaluatePosition(best.cX, best.cY, team, opps, true);
			return best;
		}
		return null;
	}

	/**
	 * Very intensive long search aimed at receiving the ball.
	 *
	 * @param p The player whose position need to be 'rated'.
	 * @param opps The opponents of the player.
	 * @param limit The max number of rounds this 'A*' search can take.
	 * @return Returns the most likely best square to be in in order to recieve the ball (most likely).
	 */
	public static HeuristicSquare GreedySearch(Player p, List<Player> opps, List<Player> tmts, int limit) {
		HeuristicSquare start = GameMap.getSquareAt(p.cX, p.cY);
		int team = p.getSide();
		if (start != null) {
			Set<HeuristicSquare> seen = new HashSet<HeuristicSquare>();
			List<HeuristicSquare> unexpanded = new ArrayList<HeuristicSquare>(36);
			int count = 0;
			HeuristicSquare goal = HillClimb(start, team, limit / 3);

			start.val = Evaluation.evaluatePosition(start.cX, start.cY, team, opps, tmts, true);
			HeuristicSquare best = start;
			unexpanded.add(start);

			for (; !unexpanded.isEmpty() && count < limit && best != goal; count++) {
				Collections.sort(unexpanded, VAL_ORDER_REV);
				HeuristicSquare current = unexpanded.remove(0);
				// Unseen squares are dropped without being marked seen, so another neighbour may
				// queue them again.
				while (!PlayerPercepts.canSee(p, current.cX, current.cY, 0)) {
					if (unexpanded.size() == 0) {
						return best;
					}
					current = unexpanded.remove(0);
				}

				// Trimming happens after removal, so 9 survive plus the new neighbours.
				if (unexpanded.size() >= 9) {
					unexpanded.subList(9, unexpanded.size()).clear();
				}

				seen.add(current);
				if (current.val > best.val) {
					best = current;
				}

				for (HeuristicSquare s : current.neighbours) {
					if (!seen.contains(s)) {
						s.val = Evaluation.evaluatePosition(s.cX, s.cY, team, opps, tmts, true);
						s.parent = current;
						unexpanded.add(s);
					}
				}
			}

			return best;
		}
		return null;
	}
}
