/*
 * Base for per-tick player actions. execute reports through a boolean, finish is an empty hook,
 * and one time-seeded Random serves every roll.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;

import java.util.Random;

public abstract class Action {

	public static final Random RANDOM = new Random(System.currentTimeMillis());

	abstract public boolean execute(Player p);

	public void finish(Player p) {
	}

	/**
	 * Turns a 0–100 stat into a chance near 0–1. Value 70 gives .70, plus .01 for each point a
	 * random digit 0–9 exceeds 70 % 10 = 0, so a digit of 5 gives .75. One call in ten adds .1,
	 * and negative results clamp to 0.
	 */
	public float calculateRoll(int value) {
		int base = RANDOM.nextInt(100);
		float val = value * .01f;
		base = base % 10;
		int i = value % 10;
		if (base > i)
			val += (base - i) * .01f;

		float mod = RANDOM.nextFloat();
		if (mod < .1f)
			val += .1f;

		if (val < 0)
			val = 0;

		return val;
	}
}
