/*
 * Simulates the ball's planar motion on the pitch. kick() or bounce() set its velocity and spin,
 * and move() is called once per step. Each step applies friction, decays spin, advances the
 * position and then checks the players in GameMap.mapPlayers for contact, placing the ball in
 * front of the first eligible one. The player in control is kept in lastControlledBy, which
 * setLastControlledBy() sets and updateState() clears after a one-call grace period. Much of the
 * code reads the shared GameMap.BALL rather than this instance.
 */
package cloud.fm.model.ball;

import cloud.fm.assets.Assets;
import cloud.fm.model.CircleObject2D;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerMoves;
import cloud.fm.model.player.PlayerPercepts;
import cloud.fm.utils.PhysicsUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class Ball extends CircleObject2D {
	public static final int STOP_X = 0;
	public static final int STOP_Y = 1;
	public static final int STOP_Z = 2;

	public int teamScored = -1;

	public static final float FRICTION_NORMAL = 0.005f;
	public static final float RADIUS = 0.14147106f;

	/**
	 * While animating is true, anim() cycles frame through 0, 1, 2, 3 and back to 0 on each moving
	 * step; nothing in this class sets animating.
	 */
	protected boolean animating = false;
	protected int frame = 0;
	protected static final int MAX_FRAME = 3;

	public boolean scored;
	public boolean out;

	public boolean goalkeepers;

	public final Vector2 velocity;
	public float prevZ;

	public Spin spinX;
	public Spin spinY;

	/**
	 * While true, move() does nothing at all; elsewhere it is recomputed from linear velocity
	 * only, so spin alone never un-stops the ball.
	 */
	public boolean stopped = true;

	public boolean justControlled;
	public boolean justKicked;

	private Player lastControlledBy;
	/**
	 * With controlCount at 1, the first updateState() call only decrements it and the second
	 * clears lastControlledBy, unless control is set again in between.
	 */
	private int controlCount = 0;

	/**
	 * Holds the position before the latest moving step or moveBallTo() call, starting at the pitch
	 * centre.
	 */
	public Vector2 lastBallSpot;

	/**
	 * Set by a kick with nonzero velocity so that the next move() skips friction once; move() then
	 * clears it.
	 */
	public boolean starting;

	public Ball(float x, float y) {
		super(x, y, RADIUS);
		this.velocity = new Vector2();
		this.prevZ = 0;

		this.spinX = new Spin(0, 0);
		this.spinY = new Spin(0, 0);

		this.lastBallSpot = new Vector2(GameMap.PITCH.cX, GameMap.PITCH.cY);
	}

	public void changeVelocity(Vector2 velocity) {
		this.velocity.x = velocity.x;
		this.velocity.y = velocity.y;
	}

	/**
	 * Spin values are copied, not shared, and prev takes the incoming velocity so a spin that
	 * decays to zero can restart from it; null spins leave the current spin untouched.
	 */
	private void bounce(Vector2 velocity, Spin sX, Spin sY) {
		this.velocity.x = velocity.x;
		this.velocity.y = velocity.y;

		if (sX != null) {
			this.spinX.prev = sX.velocity;
			this.spinX.velocity = sX.velocity;
			this.spinX.accelleration = sX.accelleration;
		}

		if (sY != null) {
			this.spinY.prev = sY.velocity;
			this.spinY.velocity = sY.velocity;
			this.spinY.accelleration = sY.accelleration;
		}

		if (velocity.x == 0 && velocity.y == 0) {
			this.stopped = true;
		} else {
			this.stopped = false;
		}
	}

	/**
	 * A null velocity does nothing; a zero velocity stops the ball and still sets justKicked, but
	 * plays no sound and does not set starting.
	 */
	public void kick(Vector2 velocity, Spin sX, Spin sY) {
		if (velocity != null) {
			bounce(velocity, sX, sY);
			if (velocity.x != 0f || velocity.y != 0f) {
				Assets.playSound(Assets.kickSound);
				this.starting = true;
			}
			this.justKicked = true;
		}
	}

	public void move() {
		if (!stopped) {

			if (this.velocity.x != 0 || this.velocity.y != 0) {

				if (!starting) {
					// Friction takes FRICTION_NORMAL off the summed absolute speed, split by each
					// axis's share: for (0.3, 0.1), sum 0.4 gives x -= 0.00375 and y -= 0.00125.
					float sum = Math.abs(this.velocity.x)
							+ Math.abs(this.velocity.y);

					if (this.velocity.x != 0) {
						this.velocity.x -= (this.velocity.x / sum)
								* Ball.FRICTION_NORMAL;
					}
					if (this.velocity.y != 0) {
						this.velocity.y -= (this.velocity.y / sum)
								* Ball.FRICTION_NORMAL;
					}

					// Spin is quartered every step before PhysicsUtil is applied, with the same
					// value passed as both the first and third argument.
					this.spinX.accelleration = this.spinX.accelleration / 4;
					this.spinX.velocity = this.spinX.velocity / 4;

					this.spinY.accelleration = this.spinY.accelleration / 4;
					this.spinY.velocity = this.spinY.velocity / 4;

					if (this.spinX.accelleration != 0) {
						if (this.spinX.velocity != 0) {
							this.spinX.velocity = PhysicsUtil
									.getVelocityUnderAcceleration(
											this.spinX.velocity,
											this.spinX.accelleration,
											this.spinX.velocity);
						} else {
							// Once velocity has been snapped to zero, prev stands in so that a
							// remaining acceleration can regain speed.
							this.spinX.velocity = PhysicsUtil
									.getVelocityUnderAcceleration(this.spinX.prev,
											this.spinX.accelleration,
											this.spinX.prev);
						}
					}

					if (this.spinY.accelleration != 0) {
						if (this.spinY.velocity != 0) {
							this.spinY.velocity = PhysicsUtil
									.getVelocityUnderAcceleration(
											this.spinY.velocity,
											this.spinY.accelleration,
											this.spinY.velocity);
						} else {
							this.spinY.velocity = PhysicsUtil
									.getVelocityUnderAcceleration(this.spinY.prev,
											this.spinY.accelleration,
											this.spinY.prev);
						}
					}

					// Components under FRICTION_NORMAL in magnitude are snapped to zero so that
					// checkStopped() can become true instead of leaving the ball creeping.
					if (this.velocity.x < Ball.FRICTION_NORMAL
							&& this.velocity.x > -Ball.FRICTION_NORMAL) {
						this.velocity.x = 0;
					}
					if (this.velocity.y < Ball.FRICTION_NORMAL
							&& this.velocity.y > -Ball.FRICTION_NORMAL) {
						this.velocity.y = 0;
					}

					if (this.spinX.velocity < Ball.FRICTION_NORMAL
							&& this.spinX.velocity > -Ball.FRICTION_NORMAL) {
						// prev keeps the last small value before zeroing, for the restart branch
						// above.
						this.spinX.prev = this.spinX.velocity;
						this.spinX.velocity = 0;
					}
					if (this.spinY.velocity < Ball.FRICTION_NORMAL
							&& this.spinY.velocity > -Ball.FRICTION_NORMAL) {
						this.spinY.prev = this.spinY.velocity;
						this.spinY.velocity = 0;
					}
				}

				this.lastBallSpot.x = this.cX;
				this.lastBallSpot.y = this.cY;

				this.moveBy(this.velocity.x, this.velocity.y);
				// Spin adds a second displacement on top of the velocity step.
				if (this.spinX.velocity != 0 || this.spinY.velocity != 0) {
					this.moveBy(this.spinX.velocity, this.spinY.velocity);
				}
				if (animating) {
					anim();
				}
				this.stopped = this.checkStopped();
			}

			if (this.starting)
				this.starting = false;

			Player p;

			// Players are scanned from the last index down, and the loop stops at the first one
			// whose touch check moves the ball.
			for (int i = GameMap.mapPlayersSize - 1; i >= 0; i--) {
				p = GameMap.mapPlayers[i];
				if (ballTouchCheck(p))
					break;
			}

		}
	}

	/**
	 * A player takes the ball only when touching it, when he is not its last controller, when he
	 * is not tackled (tackled <= 0), when he sees it straight on, and when
	 * PlayerMoves.antiCollisionAction() returns true.
	 */
	private boolean ballTouchCheck(Player p) {
		if (GameMap.BALL.isTouching(p.cX, p.cY, p.radius)
				&& getLastControlledBy() != p && p.tackled <= 0) {
			if (PlayerPercepts.canSeeStraightOn(p, this.cX, this.cY)) {

				if (PlayerMoves.antiCollisionAction(p)) {
					moveInFrontOf(p);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Places the ball on the line from the player's centre through its current spot, at distance
	 * l: with radius 0.2, l is about 0.332, so at d = 0.5 the factor t is about 0.665.
	 */
	public void moveInFrontOf(Player p) {
		float d = VectorUtil.getDistance(cX, cY, p.cX, p.cY);
		float l = 0.12732396f + p.radius;

		float t = l / d;

		this.moveTo(p.cX + t * (this.cX - p.cX), p.cY + t * (this.cY - p.cY));
	}

	private void anim() {
		if (this.frame < Ball.MAX_FRAME) {
			this.frame++;
		} else {
			this.frame = 0;
		}
	}

	public boolean checkStopped() {
		return this.velocity.x == 0 && this.velocity.y == 0;
	}

	public void moveBallTo(float x, float y) {
		this.lastBallSpot.x = this.cX;
		this.lastBallSpot.y = this.cY;

		this.moveTo(x, y);
	}

	public void stop() {
		this.velocity.x = 0;
		this.velocity.y = 0;
		stopSpin();
		this.stopped = true;
	}

	public void stopSpin() {
		this.spinX.velocity = 0;
		this.spinX.accelleration = 0;
		this.spinY.velocity = 0;
		this.spinY.accelleration = 0;
	}

	/**
	 * STOP_Z and unknown codes change no velocity, but stopped is recomputed in every case.
	 */
	public void stop(int s) {
		if (!this.stopped) {
			switch (s) {
			case STOP_X:
				this.velocity.x = 0;
				break;
			case STOP_Y:
				this.velocity.y = 0;
				break;
			case STOP_Z:

				break;
			default:

				break;
			}
		}
		this.stopped = this.checkStopped();
	}

	public boolean isInside(float x, float y, float r) {
		float d = (float) Math.sqrt(Math.pow(x - cX, 2) + Math.pow(y - cY, 2));
		return d <= r;
	}

	/**
	 * Unlike isInside(), the ball's own RADIUS is added, so the two circles count as touching when
	 * their edges meet.
	 */
	public boolean isTouching(float x, float y, float r) {
		float d = (float) (Math.sqrt(Math.pow(x - cX, 2) + Math.pow(y - cY, 2)));
		return d <= Ball.RADIUS + r;
	}

	public void setLastControlledBy(Player p) {
		this.justControlled = true;
		this.lastControlledBy = p;
		this.controlCount = 1;
	}

	public Player getLastControlledBy() {
		return lastControlledBy;
	}

	public void updateState() {
		if (controlCount == 0)
			lastControlledBy = null;
		else
			controlCount--;
	}

	/**
	 * sx and sy are negative stopping distances, v²/(2a), where each axis's deceleration is its
	 * share of FRICTION_NORMAL; dx and dy are the distances to x, y on each axis. The result is the
	 * mean of start and end speed on each axis, with an end speed of 0 where the ball stops short.
	 * Zero velocity returns 0 before sum is used as a divisor.
	 */
	public static float calcuateAverageSpeed(float cX, float cY, float x,
			float y, float vx, float vy) {

		float speed;

		if (vx == 0 && vy == 0)
			return 0f;

		float sum = Math.abs(vx) + Math.abs(vy);

		float sx = -(vx * vx)
				/ (2 * (Math.abs(vx) / sum) * Ball.FRICTION_NORMAL);
		float sy = -(vy * vy)
				/ (2 * (Math.abs(vy) / sum) * Ball.FRICTION_NORMAL);

		float dx = Math.abs(cX - x);
		float dy = Math.abs(cY - y);

		float fvx;
		float fvy;

		// When the stopping distance fits within dx, the end speed is 0 and the mean is vx/2; its
		// sign does not matter because fvx is squared.
		if (-dx <= sx) {
			fvx = vx / 2;
		} else {
			fvx = (Math.abs(vx) + (float) Math.sqrt((vx * vx)
					- (2 * (Math.abs(vx) / sum) * Ball.FRICTION_NORMAL * dx)))
					/ 2;
		}

		if (-dy <= sy) {
			fvy = vy / 2;
		} else {
			fvy = (Math.abs(vy) + (float) Math.sqrt((vy * vy)
					- (2 * (Math.abs(vy) / sum) * Ball.FRICTION_NORMAL * dy)))
					/ 2;
		}

		speed = (float) Math.sqrt(fvx * fvx + fvy * fvy);

		return speed;

	}

	/**
	 * Quarters the speed, then turns the direction by angle in degrees using the libGDX
	 * Vector2.rotate().
	 */
	public void bounceOff(float angle) {
		this.velocity.x = this.velocity.x / 4;
		this.velocity.y = this.velocity.y / 4;
		this.velocity.rotate(angle);
	}
}
