/*
 * Static helpers let the player AI see and predict play. They pick kick power by bisection,
 * estimate when a player can meet a ball rolling along its path, judge passes and nudges, find
 * nearest players, test view cones and reach, and rank gaps between opponents. A pass check runs
 * in this order: predictKickVelocity, then PhysicsUtil for the ball's stopping point, then
 * quickestReachTriple for the receiver, then willReachPositionQuickest against each opponent.
 * Reach times build up in a FloatPair that the quickest* methods mutate in place: first holds
 * frames, second holds speed. The nearest-player searches write Player.dist, and
 * findBestInBetweenPoint reorders the list it is given.
 */
package cloud.fm.model.player;

import cloud.fm.model.GameMap;
import cloud.fm.model.PitchObject2D;
import cloud.fm.model.ball.Ball;
import cloud.fm.utils.FloatPair;
import cloud.fm.utils.FloatQuad;
import cloud.fm.utils.GeoUtil;
import cloud.fm.utils.MutPair;
import cloud.fm.utils.MutTriple;
import cloud.fm.utils.PhysicsUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlayerPercepts {

  /**
   * Tolerance used to end the kick-power and interception bisections and to decide that two path
   * distances match.
   */
  public static final float EPSILON = 0.0001F;
  public static final float ANGLE_SPACE = 10;
  /**
   * Cone widths in degrees compared against VectorUtil.getAngle results: canSeeStraightOn uses 15,
   * canStrictlySee uses 30, and canSee and canSeeInFront step through the 30/60/90 bands.
   */
  public static final float ANGLE_SMALLEST = 15;
  public static final float ANGLE_SMALL = 30;
  public static final float ANGLE_MEDIUM = 60;
  public static final float ANGLE_BIG = 90;
  public static final float FRAME = 1F / 60;

  /**
   * Orders points by ascending goalVal for the home side, with points whose square is null placed
   * later. The difference is scaled by 10000 and truncated, so values closer than 0.0001 compare
   * equal.
   */
  private static final Comparator<Vector2> POINT_ORDER_HOME = new Comparator<Vector2>() {
    @Override
    public int compare(final Vector2 p1, final Vector2 p2) {
      return GameMap.getSquareAt(p1.x, p1.y) == null ? 1 : GameMap.getSquareAt(p2.x, p2.y) == null ? -1 : (int) ((GameMap.getSquareAt(p1.x, p1.y).goalVal[GameMap.SIDE_HOME] - GameMap.getSquareAt(p2.x, p2.y).goalVal[GameMap.SIDE_HOME]) * 10000);
    }
  };

  private static final Comparator<Vector2> POINT_ORDER_AWAY = new Comparator<Vector2>() {
    @Override
    public int compare(final Vector2 p1, final Vector2 p2) {
      return GameMap.getSquareAt(p1.x, p1.y) == null ? 1 : GameMap.getSquareAt(p2.x, p2.y) == null ? -1 : (int) ((GameMap.getSquareAt(p1.x, p1.y).goalVal[GameMap.SIDE_AWAY] - GameMap.getSquareAt(p2.x, p2.y).goalVal[GameMap.SIDE_AWAY]) * 10000);
    }
  };

  /**
   * Orders players by descending x, breaking ties by ascending y. The y difference is scaled by
   * 1000 and truncated to an int.
   */
  private static final Comparator<Player> XY_ORDER_LEFT = new Comparator<Player>() {
    @Override
    public int compare(final Player p1, final Player p2) {
      return p1.cX < p2.cX ? 1 : p1.cX > p2.cX ? -1 : (int) ((p1.cY - p2.cY) * 1000);
    }
  };

  /**
   * Mirror of XY_ORDER_LEFT: orders players by ascending x, with the same y tie-break.
   */
  private static final Comparator<Player> XY_ORDER_RIGHT = new Comparator<Player>() {
    @Override
    public int compare(final Player p1, final Player p2) {
      return p1.cX > p2.cX ? 1 : p1.cX < p2.cX ? -1 : (int) ((p1.cY - p2.cY) * 1000);
    }
  };

  /**
   * Bisects kick power over [0, getMaxPower()] to find the smallest power whose ball travels at
   * least dist before friction stops it. Each power is scaled by 5/6 before it becomes the speed
   * passed to PhysicsUtil. The loop runs at most count + 1 times.
   */
  public static Vector2 predictKickVelocity(final Player p, final float fromX, final float fromY, final float toX, final float toY, final float dist, final int count) {
    final Vector2 v = new Vector2();
    int c = count;
    float top = p.getMaxPower();
    float bot = 0;
    float mid = (top + bot) / 2;
    while (c >= 0) {
      PhysicsUtil.getVelocityVector(v, fromX, fromY, toX, toY, mid * (5F / 6F));
      // If the ball stops short of dist, more power is needed, so the lower bound rises; otherwise
      // the upper bound falls.
      if (dist > PhysicsUtil.distanceTravelledUntilStop(v.x, v.y, -Ball.FRICTION_NORMAL)) {
        bot = mid;
      } else {
        top = mid;
      }
      c--;
      if (bot >= top - EPSILON) {
        break;
      }
      mid = (top + bot) / 2;
    }
    // Returns top, the lowest power known to reach, or getMaxPower() if no trial reached. With
    // maxPower 12 and count 0, the only trial uses power 6 (speed 5); if that falls short, the
    // result uses 12, giving speed 10.
    return PhysicsUtil.getVelocityVector(v, fromX, fromY, toX, toY, top * (5F / 6F));
  }

  public static Vector2 predictKickVelocity(final Player p, final Vector2 s, final Vector2 t, final float dist, final int count) {
    return PlayerPercepts.predictKickVelocity(p, s.x, s.y, t.x, t.y, dist, count);
  }

  /**
   * Same bisection, but it looks for the smallest power whose average ball speed over the path, as
   * given by Ball.calcuateAverageSpeed, is at least the player's current speed.
   */
  public static Vector2 predictKickVelocity(final Player p, final float fromX, final float fromY, final float toX, final float toY, final int count) {
    final Vector2 v = new Vector2();
    int c = count;
    float top = p.getMaxPower();
    float bot = 0;
    float mid = (top + bot) / 2;
    while (c >= 0) {
      PhysicsUtil.getVelocityVector(v, fromX, fromY, toX, toY, mid * (5F / 6F));
      // A ball slower on average than the player means power must rise.
      if (Ball.calcuateAverageSpeed(fromX, fromY, toX, toY, v.x, v.y) < p.getCurrentSpeed(true)) {
        bot = mid;
      } else {
        top = mid;
      }
      c--;
      if (bot <= top && bot >= top - EPSILON) {
        break;
      }
      mid = (top + bot) / 2;
    }
    return PhysicsUtil.getVelocityVector(v, fromX, fromY, toX, toY, top * (5F / 6F));
  }

  public static Vector2 predictKickVelocity(final Player p, final Vector2 s, final Vector2 t, final int count) {
    return PlayerPercepts.predictKickVelocity(p, s.x, s.y, t.x, t.y, count);
  }

  /**
   * Adds frames to pair.first and sets the end speed in pair.second. Each frame covers speed *
   * MAX_FRAME_SPEED (0.125) of distance. With d = 10 and lm = 4, tl = 10 / 0.5 = 20 frames.
   * limit bounds the recursion depth. A negative d leaves pair untouched.
   */
  public static void binSearchTimeAndSpeed(final FloatPair pair, final float statSpeed, final float low, final float mid, final float high, final float d, final float a, final int limit) {
    if (d < 0) {
      return;
    } else if (limit == 0) {
      // At the depth limit, the rest of d is assumed to be covered at the constant speed mid.
      pair.first += d / (PitchObject2D.MAX_FRAME_SPEED * mid);
      pair.second = mid;
    } else {
      // lm is the mean speed while accelerating from low to mid, and tl is the number of frames
      // needed to cover d at lm.
      final float lm = (low + mid) / 2;
      final float tl = d / (PitchObject2D.MAX_FRAME_SPEED * lm);
      final int t = (int) tl;
      // Counts the acceleration steps from low to mid; each step is taken as 10 frames.
      final int lowSteps = (int) ((mid - low) / statSpeed / (Player.PlayerAttribute.STEP * a));
      final int frames = lowSteps * 10;
      // No acceleration is needed, so the whole distance is charged at lm.
      if (frames == 0) {
        pair.first += tl;
        pair.second = mid;
      } else if (frames > t) {
        binSearchTimeAndSpeed(pair, statSpeed, low, lm, mid, d, a, limit - 1);
      } else if (frames == t) {
        pair.first += tl;
        pair.second = mid;
      } else {
        // Acceleration ends early: its frames are charged, the distance covered at lm is removed,
        // and the search continues in the upper half starting from mid. With d 10, lm 4 and 10
        // frames, 10 × 4 × 0.125 = 5 remains.
        pair.first += frames;
        binSearchTimeAndSpeed(pair, statSpeed, mid, (mid + high) / 2, high, d - (frames * lm * PitchObject2D.MAX_FRAME_SPEED), a, limit - 1);
      }
    }
  }

  /**
   * Adds to pair the frames a player needs to run d, starting from his current speed.
   */
  public static void quickestTimeAndSpeedToTravel(final FloatPair pair, final Player p, final float d) {
    if (d < 0) {
      return;
    } else {
      // Estimates frames at the mean of current and maximum speed, and separately the frames
      // needed to accelerate to maximum speed.
      final float avg = (p.getCurrentSpeed(false) + p.getMaxSpeed(false)) / 2;
      final float t1 = d / (avg * PitchObject2D.MAX_FRAME_SPEED);
      final float frames = (p.getMaxSpeed(false) - p.getCurrentSpeed(false)) / p.stats.speed / (Player.PlayerAttribute.STEP * p.getMaxAccelleration()) * 10;
      // If the run outlasts acceleration, the frames spent accelerating are charged and the
      // remainder is run at getMaxSpeed(true). Otherwise binSearchTimeAndSpeed splits the run, up
      // to 30 levels deep.
      if (t1 > frames) {
        pair.first += (d - (avg * PitchObject2D.MAX_FRAME_SPEED * frames)) / p.getMaxSpeed(true) + frames;
        pair.second = p.getMaxSpeed(false);
      } else if (t1 < frames) {
        binSearchTimeAndSpeed(pair, p.stats.speed, p.getCurrentSpeed(false), avg, p.getMaxSpeed(false), d, p.getMaxAccelleration(), 30);
      }
    }
  }

  /**
   * Like quickestTimeAndSpeedToTravel, but it starts from the speed already stored in pair.second,
   * so calls can chain over successive legs of a run. A negative leg adds nothing.
   */
  public static void quickestTimeAndSpeedToTravelFromSpeed(final FloatPair pair, final Player p, final float d) {
    if (d < 0) {
      return;
    } else if (pair.second == p.getMaxSpeed(false)) {
      pair.first += d / p.getMaxSpeed(true);
    } else {
      final float avg = (pair.second + p.getMaxSpeed(false)) / 2;
      final float t1 = d / (avg * PitchObject2D.MAX_FRAME_SPEED);
      final float frames = (p.getMaxSpeed(false) - pair.second) / p.stats.speed
          / (Player.PlayerAttribute.STEP * p.getMaxAccelleration()) * 10;
      if (t1 > frames) {
        pair.first += (d - (avg * PitchObject2D.MAX_FRAME_SPEED * frames)) / p.getMaxSpeed(true) + frames;
        pair.second = p.getMaxSpeed(false);
      } else if (t1 < frames) {
        binSearchTimeAndSpeed(pair, p.stats.speed, pair.second, avg, p.getMaxSpeed(false), d, p.getMaxAccelleration(), 30);
      }
    }
  }

  /**
   * Finds where player p can first meet a ball rolling from (sx, sy) toward end with velocity (vx,
   * vy). It returns the meeting point, the player's distance to it and the frames needed. extraD
   * is added to the first leg only.
   */
  public static FloatQuad quickestReachTriple(final Player p, float sx, final float sy, final Vector2 end, final float vx, final float vy, final float extraD) {
    // The search starts at the point on the ball's path nearest the player; mid.first is then
    // moved in place as the bisection point.
    final MutPair<Vector2, Float> mid = GeoUtil.getClosestPointAndDistanceToSegment(sx, sy, end.x, end.y, p.cX, p.cY);
    final Vector2 top = new Vector2(end.x, end.y);
    float pDist = mid.second;
    final Vector2 bot = new Vector2(sx, sy);

    final FloatPair timeAndSpeed = new FloatPair(0, 0);
    quickestTimeAndSpeedToTravel(timeAndSpeed, p, pDist + extraD);
    // bP is where the ball will be once the player reaches the current candidate point.
    Vector2 bP = PhysicsUtil.getPointAfterTravel(sx, sy, vx, vy, -Ball.FRICTION_NORMAL, timeAndSpeed.first);

    float lastDist = 0;
    final FloatPair lastTS = new FloatPair(0, 0);
    boolean start = true;
    boolean following = true;
    float pD;
    float bD;
    // Bisects between bot (the path start) and top (end). When the candidate lies farther along
    // than the ball (pD > bD), the player is early, so top moves back; otherwise the ball has
    // passed and bot moves forward.
    while (true) {
      pD = mid.first.dst(sx, sy);
      bD = bP.dst(sx, sy);

      // When the bracket shrinks below EPSILON, it returns top with the current time, which covers
      // the case where the two distances never match.
      if (bot.dst(top) <= EPSILON) {
        return new FloatQuad(top.x, top.y, pDist, timeAndSpeed.first);
      }

      // The candidate sits at or just ahead of the ball, within EPSILON, so this point is the
      // meeting point.
      if (pD <= bD + EPSILON && pD >= bD) {
        break;
      }
      // The first move sets following. A later move in the other direction restores time, speed
      // and distance to the values saved before the last step.
      if (pD > bD) {
        top.set(mid.first);
        if (start) {
          following = false;
        } else if (following) {
          timeAndSpeed.first = lastTS.first;
          timeAndSpeed.second = lastTS.second;
          pDist = lastDist;
        }
      } else {
        bot.set(mid.first);
        if (!following) {
          timeAndSpeed.first = lastTS.first;
          timeAndSpeed.second = lastTS.second;
          pDist = lastDist;
        }
      }
      start = false;
      mid.first.set((bot.x + top.x) / 2, (bot.y + top.y) / 2);

      lastDist = pDist;
      lastTS.first = timeAndSpeed.first;
      lastTS.second = timeAndSpeed.second;

      // Time builds up incrementally: only the leg pDist − lastDist is added, starting from the
      // saved speed. A leg that gets shorter adds no time.
      pDist = mid.first.dst(p.cX, p.cY);
      quickestTimeAndSpeedToTravelFromSpeed(timeAndSpeed, p, pDist - lastDist);
      // Recomputes the ball's position at the new time into bP.
      PhysicsUtil.getPointAfterTravel(bP, sx, sy, vx, vy, -Ball.FRICTION_NORMAL, timeAndSpeed.first);
    }
    return new FloatQuad(mid.first.x, mid.first.y, pDist, timeAndSpeed.first);
  }

  public static float quickestReachTime(final Player p, final float sx, final float sy, final Vector2 end, final float vx, final float vy, final float extraD) {
    return PlayerPercepts.quickestReachTime(p, sx, sy, end.x, end.y, vx, vy, extraD);
  }

  /**
   * Runs the same interception bisection as quickestReachTriple but returns only the frame count.
   */
  public static float quickestReachTime(final Player p, float sx, final float sy, final float endx, final float endy, final float vx, final float vy, final float extraD) {
    final MutPair<Vector2, Float> mid = GeoUtil.getClosestPointAndDistanceToSegment(sx, sy, endx, endy, p.cX, p.cY);
    final Vector2 top = new Vector2(endx, endy);
    float pDist = mid.second;
    final Vector2 bot = new Vector2(sx, sy);

    final FloatPair timeAndSpeed = new FloatPair(0, 0);
    quickestTimeAndSpeedToTravel(timeAndSpeed, p, pDist + extraD);
    Vector2 bP = PhysicsUtil.getPointAfterTravel(sx, sy, vx, vy, -Ball.FRICTION_NORMAL, timeAndSpeed.first);

    float lastDist = 0;
    final FloatPair lastTS = new FloatPair(0, 0);
    boolean start = true;
    boolean following = true;
    float pD;
    float bD;
    while (true) {
      pD = mid.first.dst(sx, sy);
      bD = bP.dst(sx, sy);

      if (bot.dst(top) <= EPSILON) {
        return timeAndSpeed.first;
      }

      if (pD <= bD + EPSILON && pD >= bD) {
        break;
      }
      if (pD > bD) {
        top.set(mid.first);
        if (start) {
          following = false;
        } else if (following) {
          timeAndSpeed.first = lastTS.first;
          timeAndSpeed.second = lastTS.second;
          pDist = lastDist;
        }
      } else {
        bot.set(mid.first);
        if (!following) {
          timeAndSpeed.first = lastTS.first;
          timeAndSpeed.second = lastTS.second;
          pDist = lastDist;
        }
      }
      start = false;
      mid.first.set((bot.x + top.x) / 2, (bot.y + top.y) / 2);

      lastDist = pDist;
      lastTS.first = timeAndSpeed.first;
      lastTS.second = timeAndSpeed.second;

      pDist = mid.first.dst(p.cX, p.cY);
      quickestTimeAndSpeedToTravelFromSpeed(timeAndSpeed, p, pDist - lastDist);
      PhysicsUtil.getPointAfterTravel(bP, sx, sy, vx, vy, -Ball.FRICTION_NORMAL, timeAndSpeed.first);
    }
    return timeAndSpeed.first;
  }

  /**
   * True when o is farther than dist from the start, o is not touching end (more than the sum of
   * radii away), and p stands within its own radius of the segment from o to end.
   */
  public static boolean inTheWayOf(final Player p, final Player o, final float dist, float sx, float sy, final Vector2 end) {
    return dist < VectorUtil.getDistance(sx, sy, o.cX, o.cY)
        && VectorUtil.getDistance(end.x, end.y, o.cX, o.cY) > p.radius + o.radius
        && GeoUtil.getShortestDistanceFromSegment(o.cX, o.cY, end.x, end.y, p.cX, p.cY) <= p.radius;
  }

  public static boolean inTheWayOf(final Player p, final Player o, final float dist, float sx, float sy, final float endx, final float endy) {
    return dist < VectorUtil.getDistance(sx, sy, o.cX, o.cY)
        && VectorUtil.getDistance(endx, endy, o.cX, o.cY) > p.radius + o.radius
        && GeoUtil.getShortestDistanceFromSegment(o.cX, o.cY, endx, endy, p.cX, p.cY) <= p.radius;
  }

  public static boolean willReachPositionQuickest(final Player p, final float time, final float dist, final Vector2 start, final Vector2 end, final float vx, final float vy, final List<Player> ps) {
    return PlayerPercepts.willReachPositionQuickest(p, time, dist, start.x, start.y, end, vx, vy, ps);
  }

  /**
   * Returns false as soon as any player in ps can reach the ball path within time + 0.001 frames.
   * Each one gets −o.radius, since he only has to get within his radius of the ball.
   */
  public static boolean willReachPositionQuickest(final Player p, final float time, final float dist, final float sx, final float sy, final Vector2 end, final float vx, final float vy, final List<Player> ps) {
    for (int j = 0; j < ps.size(); j++) {
      final Player o = ps.get(j);
      final float pT = PlayerPercepts.quickestReachTime(o, sx, sy, end, vx, vy, -o.radius);
      if (pT <= time + 0.001F) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the fastest interception time among players in ps that p does not stand in front of,
   * or 1000000 when every one is blocked or the list is empty.
   */
  public static float willReachPositionQuickestBestOpponentTime(final Player p, final float time, final float dist, final float sx, final float sy, final Vector2 end, final float vx, final float vy, final List<Player> ps) {
    float bestT = 1000000;
    for (int j = 0; j < ps.size(); j++) {
      final Player o = ps.get(j);
      if (!PlayerPercepts.inTheWayOf(p, o, dist, sx, sy, end)) {
        final float pT = PlayerPercepts.quickestReachTime(o, sx, sy, end, vx, vy, -o.radius);
        if (bestT > pT) {
          bestT = pT;
        }
      }
    }
    return bestT;
  }

  /**
   * Kicks with the power needed to cover the pass distance, found in up to 11 bisection steps. The
   * receiver's interception is measured from the ball's position 10 frames after the kick.
   */
  public static boolean safeToPass(final Player p, final Player toP, final float fromX, final float fromY, final float toX, final float toY, final List<Player> opps) {
    final Vector2 v = PlayerPercepts.predictKickVelocity(p, fromX, fromY, toX, toY, VectorUtil.getDistance(fromX, fromY, toX, toY), 10);
    final Vector2 bEnd = PhysicsUtil.pointTravelledToUntilStop(fromX, fromY, v.x, v.y, -Ball.FRICTION_NORMAL);
    final Vector2 bStart = PhysicsUtil.getPointAfterTravel(fromX, fromY, v.x, v.y, -Ball.FRICTION_NORMAL, 10F);
    final FloatQuad quad = PlayerPercepts.quickestReachTriple(toP, bStart.x, bStart.y, bEnd, v.x, v.y, -toP.radius);
    // Pads the receiver's time by 20 frames, plus 10 more if the ball start is outside his 30°
    // cone, and another 10 if canSee also fails. For example, 40 frames becomes 60, or 80 if he
    // cannot see it.
    float hisTime = quad.fourth + 20;
    if (!PlayerPercepts.canStrictlySee(toP, bStart.x, bStart.y)) {
      hisTime += 10;
      if (!PlayerPercepts.canSee(toP, bStart.x, bStart.y, 0)) {
        hisTime += 10;
      }
    }
    // Opponents are timed on the full path from the kick point, and each must be slower than the
    // padded receiver time.
    return PlayerPercepts.willReachPositionQuickest(toP, hisTime, quad.third, fromX, fromY, bEnd, v.x, v.y, opps);
  }

  /**
   * The kicker chases his own nudge, allowing extra distance equal to his radius, with 21
   * bisection steps for the power. The nudge counts as safe when every opponent is slower to the
   * ball's path.
   */
  public static boolean safeToNudge(final Player p, final float fromX, final float fromY, final float toX, final float toY, final List<Player> opponents) {
    final Vector2 v = PlayerPercepts.predictKickVelocity(p, fromX, fromY, toX, toY, VectorUtil.getDistance(fromX, fromY, toX, toY), 20);
    final Vector2 bEnd = PhysicsUtil.pointTravelledToUntilStop(fromX, fromY, v, -Ball.FRICTION_NORMAL);
    final FloatQuad quad = PlayerPercepts.quickestReachTriple(p, fromX, fromY, bEnd, v.x, v.y, p.radius);
    return PlayerPercepts.willReachPositionQuickest(p, quad.fourth, quad.third, fromX, fromY, bEnd, v.x, v.y, opponents);
  }

  /**
   * Ranks players by Manhattan distance and skips player himself. Ties go to the highest index,
   * because the scan runs backward with a strict comparison.
   */
  public static Player getClosestPlayerTo(final Player player, final List<Player> ps) {
    float closest = 10000f;
    Player p = null;
    int index = -1;
    for (int i = ps.size() - 1; i >= 0; i--) {
      p = ps.get(i);
      if (p == player) {
        continue;
      } else {
        // This overwrites dist on every player scanned; only the winner then gets the Euclidean
        // value.
        p.dist = VectorUtil.getManhattanDistance(player.cX, player.cY, p.cX, p.cY);
        if (p.dist < closest) {
          closest = p.dist;
          index = i;
        }
      }
    }
    // Returns null for an empty list, for a list holding only player, or when nobody is under
    // 10000 Manhattan units away.
    if (index >= 0) {
      p = ps.get(index);
      p.dist = VectorUtil.getDistance(player.cX, player.cY, p.cX, p.cY);
    }
    return index >= 0 ? p : null;
  }

  /**
   * Same search from a fixed point with no exclusion. Each scanned player's dist is left as
   * Manhattan, except the winner's, which becomes Euclidean.
   */
  public static Player getClosestPlayerTo(final float x, final float y, final List<Player> ps) {
    float closest = 10000f;
    Player p = null;
    int index = -1;
    for (int i = ps.size() - 1; i >= 0; i--) {
      p = ps.get(i);
      p.dist = VectorUtil.getManhattanDistance(x, y, p.cX, p.cY);
      if (p.dist < closest) {
        closest = p.dist;
        index = i;
      }
    }
    if (index >= 0) {
      p = ps.get(index);
      p.dist = VectorUtil.getDistance(x, y, p.cX, p.cY);
    }
    return index >= 0 ? p : null;
  }

  /**
   * When d is positive, it skips players whose square's goalVal for team is d or more. It returns
   * the Euclidean distance to the nearest remaining player by Manhattan ranking, or 10000 if none
   * is found.
   */
  public static float getClosestPlayerDistanceTo(final float x, final float y, final List<Player> ps, final int team, final float d) {
    float closest = 10000f;
    float xC = 0;
    float yC = 0;
    for (int i = ps.size() - 1; i >= 0; i--) {
      final Player player = ps.get(i);
      if (d > 0 && GameMap.getSquareAt(player.cX, player.cY).goalVal[team] >= d) {
        continue;
      } else {
        final float dist = VectorUtil.getManhattanDistance(x, y, player.cX, player.cY);
        if (dist < closest) {
          closest = dist;
          xC = player.cX;
          yC = player.cY;
        }
      }
    }
    if (closest != 10000f) {
      closest = VectorUtil.getDistance(x, y, xC, yC);
    }
    return closest;
  }

  /**
   * Picks the player whose nearest point on the segment is closest. It returns that player, the
   * point and the distance, reusing one pair across the loop.
   */
  public static MutTriple<Player, Vector2, Float> getClosestVisiblePlayerToSegment(final Vector2 start, final Vector2 end, final List<Player> ps) {

    MutTriple<Player, Vector2, Float> p = new MutTriple<Player, Vector2, Float>(null, new Vector2(), 1000000F);
    final MutPair<Vector2, Float> pair = new MutPair<Vector2, Float>(new Vector2(), 0F);

    for (int j = 0; j < ps.size(); j++) {
      final Player player = ps.get(j);
      GeoUtil.getClosestPointAndDistanceToSegment(pair, start, end, player.cX, player.cY);
      if (pair.second < p.third) {
        p.third = pair.second;
        p.second.set(pair.first);
        p.first = player;
      }
    }
    // An empty list, or every distance being 1000000 or more, yields null instead of an empty
    // triple.
    if (p.first == null) {
      p = null;
    }

    return p;
  }

  /**
   * Strict test: the angle VectorUtil.getAngle reports between the point and the player's facing
   * must be below a.
   */
  public static boolean canSeeAngle(final Player p, final float x, final float y, final float a) {
    final float angle = VectorUtil.getAngle(x, y, p.cX, p.cY, p.getAngle());
    return angle < a;
  }

  /**
   * Inside 30° anything is seen. Inside 60°, points up to the pitch width away are seen; inside
   * 90°, points up to twice the sliding-tackle reach. Anything wider is unseen.
   */
  public static boolean canSeeInFront(final Player p, final float x, final float y) {
    final float angle = VectorUtil.getAngle(x, y, p.cX, p.cY, p.getAngle());
    if (angle < ANGLE_SMALL) {
      return true;
    } else if (angle < ANGLE_MEDIUM) {
      return (GameMap.PITCH.width >= VectorUtil.getDistance(p.cX, p.cY, x, y));
    } else if (angle < ANGLE_BIG) {
      return PlayerPercepts.getSlidingTackleReach(p) * 2 >= VectorUtil.getDistance(p.cX, p.cY, x, y);
    } else {
      return false;
    }
  }

  public static boolean canSeeStraightOn(final Player p, final float x, final float y) {
    return PlayerPercepts.canSeeAngle(p, x, y, ANGLE_SMALLEST);
  }

  public static boolean canStrictlySee(final Player p, final float x, final float y) {
    return PlayerPercepts.canSeeAngle(p, x, y, ANGLE_SMALL);
  }

  /**
   * Widens the angle by atan(2r/d) degrees, which makes the cone tests stricter for nearby points.
   * With r 0.5 and d 10 that adds about 5.7°, so a point at 25° falls into the 60° band.
   */
  public static boolean canSeeSpace(final Player p, final float x, final float y) {
    final float d = VectorUtil.getDistance(p.cX, p.cY, x, y);
    // At d = 0 the quotient is infinite and atan gives 90°, so the check falls to the tackle-reach
    // band, which distance 0 passes.
    return PlayerPercepts.canSee(p, x, y, (float) Math.atan(p.radius * 2 / d) * MathUtils.radiansToDegrees);
  }

  /**
   * Adds a to the angle and then uses the same bands as canSeeInFront.
   */
  public static boolean canSee(final Player p, final float x, final float y, final float a) {
    final float angle = VectorUtil.getAngle(x, y, p.cX, p.cY, p.getAngle()) + a;
    if (angle < ANGLE_SMALL) {
      return true;
    } else if (angle < ANGLE_MEDIUM) {
      return (GameMap.PITCH.width >= VectorUtil.getDistance(p.cX, p.cY, x, y));
    } else if (angle < ANGLE_BIG) {
      return PlayerPercepts.getSlidingTackleReach(p) * 2 >= VectorUtil.getDistance(p.cX, p.cY, x, y);
    } else {
      // Behind the 90° band, a point is still perceived if it lies within twice the tackle reach.
      return (VectorUtil.getDistance(p.cX, p.cY, x, y) <= PlayerPercepts.getTackleReach(p) * 2);
    }
  }

  public static boolean canSee(final Player player, final Vector2 v) {
    return PlayerPercepts.canSee(player, v.x, v.y, 0);
  }

  public static boolean canSee(final Player player, final Player p) {
    return PlayerPercepts.canSee(player, p.cX, p.cY, 0);
  }

  /**
   * One eighth of the pitch height, the same for every player.
   */
  public static float getZoneReach(final Player p) {
    return GameMap.PITCH.height / 8F;
  }

  /**
   * Blends tackle and sliding-tackle reach by the team's tackling value, then scales by
   * (closingDown + 1) / 2. With tackling 0.5, closingDown 1 and radius 1 this gives Ball.RADIUS +
   * 2.25.
   */
  public static float getMarkingReach(final Player p) {
    return (p.getTeam().getClosingDown() + 1) * (PlayerPercepts.getTackleReach(p) * (1 - p.getTeam().getTackling()) + PlayerPercepts.getSlidingTackleReach(p) * p.getTeam().getTackling()) / 2;
  }

  /**
   * Ball and player are just touching.
   */
  public static float getKickReach(final Player p) {
    return Ball.RADIUS + p.radius;
  }

  public static float getTackleReach(final Player p) {
    return Ball.RADIUS + 1.5F * p.radius;
  }

  public static float getSlidingTackleReach(final Player p) {
    return Ball.RADIUS + 3 * p.radius;
  }

  /**
   * Inclusive distance tests from GameMap.BALL, using the three reaches above.
   */
  public static boolean isBallInKickReach(final Player p) {
    return VectorUtil.getDistance(GameMap.BALL.cX, GameMap.BALL.cY, p.cX, p.cY) <= PlayerPercepts.getKickReach(p);
  }

  public static boolean isBallInTackleReach(final Player p) {
    return VectorUtil.getDistance(GameMap.BALL.cX, GameMap.BALL.cY, p.cX, p.cY) <= PlayerPercepts.getTackleReach(p);
  }

  public static boolean isBallInSlidingTackleReach(final Player p) {
    return VectorUtil.getDistance(GameMap.BALL.cX, GameMap.BALL.cY, p.cX, p.cY) <= PlayerPercepts.getSlidingTackleReach(p);
  }

  /**
   * Needs at least three opponents, otherwise returns null. It sorts opps in place, so the
   * caller's list is reordered.
   */
  public static List<Vector2> findBestInBetweenPoint(final Player p, final List<Player> opps) {
    if (opps.size() >= 3) {
      if (p.getSide() == GameMap.SIDE_HOME) {
        Collections.sort(opps, PlayerPercepts.XY_ORDER_LEFT);
      } else {
        Collections.sort(opps, PlayerPercepts.XY_ORDER_RIGHT);
      }
      final List<Vector2> list = new ArrayList<Vector2>();
      // Takes each run of three neighbours in the x order and adds the point
      // GeoUtil.findCentreOfCircle gives for it, so n opponents yield n − 2 points.
      for (int i = 0; i < opps.size() - 2; i++) {
        final Player p1 = opps.get(i);
        final Player p2 = opps.get(i + 1);
        final Player p3 = opps.get(i + 2);
        list.add(GeoUtil.findCentreOfCircle(p1.cX, p1.cY, p2.cX, p2.cY, p3.cX, p3.cY));
      }
      // Sorts the points by ascending goalVal for the player's side, with points off the map
      // placed later.
      if (p.getSide() == GameMap.SIDE_HOME) {
        Collections.sort(list, PlayerPercepts.POINT_ORDER_HOME);
      } else {
        Collections.sort(list, PlayerPercepts.POINT_ORDER_AWAY);
      }
      return list;
    }
    return null;
  }
}
