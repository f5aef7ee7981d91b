/*
 * Stores one axis of ball spin: a velocity, an acceleration and prev, the value from which Ball
 * restarts the spin after it decays to zero.
 */
package cloud.fm.model.ball;

public class Spin {
	public float velocity;
	public float accelleration;
	public float prev;

	public Spin() {

	}

	public Spin(float velocity, float accelleration) {
		this.velocity = velocity;
		this.accelleration = accelleration;
		this.prev = velocity;
	}

	/**
	 * Unlike the two-argument constructor, this sets prev to 0 instead of to velocity.
	 */
	public void setVelocityAndAccelleration(float velocity, float accelleration) {
		this.velocity = velocity;
		this.accelleration = accelleration;
		this.prev = 0;
	}
}
