/*
 * Builds the eleven starting spots for a 4-4-2 or a 4-3-3 shape. Each spot gets a score equal to
 * its row's distance from the keeper as a fraction of half the pitch width. The home shape is laid
 * out from the home keeper spot toward smaller x. The away version builds the same shape and then
 * swap mirrors it through the pitch centre.
 */
package cloud.fm.model.team;

import cloud.fm.model.GameMap;

import com.badlogic.gdx.math.Vector2;

public class TeamFormation {
	public final Vector2[] positions = new Vector2[11];
	public final float[] scores = new float[11];
	private TeamFormation() {
		for(int i = 0; i < 11; i++) {
			positions[i] = new Vector2();
			scores[i] = 0;
		}
	}
	private TeamFormation swap() {
		for(Vector2 v : positions) {
			// Rotating 180° about (cX, cY) sends (x, y) to (2cX − x, 2cY − y); scores are left
			// unchanged.
			v.sub(GameMap.PITCH.cX, GameMap.PITCH.cY).rotate(180).add(GameMap.PITCH.cX, GameMap.PITCH.cY);
		}
		return this;
	}
	public static TeamFormation get433(boolean home) {
		return home
				? new TeamFormation().get433Home()
				: new TeamFormation().get433Home().swap();
	}
	public static TeamFormation get442(boolean home) {
		return home
				? new TeamFormation().get442Home()
				: new TeamFormation().get442Home().swap();
	}
	private TeamFormation get442Home() {
		// d is a third of half the width, so rows at d, 2d and 3d score 1/3, 2/3 and 1; w splits
		// the height into four lanes centred at cY ± 0.5w and cY ± 1.5w.
		float d = (GameMap.PITCH.width / 2) / 3;
		float w = GameMap.PITCH.height / 4;
		positions[0].x = GameMap.PITCH.goals[GameMap.SIDE_HOME].gkSpot.x - 0.5f;
		positions[0].y = GameMap.PITCH.goals[GameMap.SIDE_HOME].gkSpot.y;
		scores[0] = 0;
		int i = 1;
		for(; i < 5; i++) {
			positions[i].x = positions[0].x - d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + w / 2 + (i-1) * w;
			scores[i] = d / (GameMap.PITCH.width / 2);
		}
		for(; i < 9; i++) {
			positions[i].x = positions[0].x - 2 * d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + w / 2 + (i-5) * w;
			scores[i] = 2*d / (GameMap.PITCH.width / 2);
		}
		// Two strikers use lane offsets 1 and 2 (i − 8), landing on cY − 0.5w and cY + 0.5w at
		// 2.75d, with score 2.75/3 ≈ 0.92.
		for(; i < 11; i++) {
			positions[i].x = positions[0].x - 2.75f * d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + w / 2 + (i-8) * w;
			scores[i] = 2.75f*d / (GameMap.PITCH.width / 2);
		}
		return this;
	}
	private TeamFormation get433Home() {
		float d = (GameMap.PITCH.width / 2) / 3;
		float w = GameMap.PITCH.height / 4;
		positions[0].x = GameMap.PITCH.goals[GameMap.SIDE_HOME].gkSpot.x;
		positions[0].y = GameMap.PITCH.goals[GameMap.SIDE_HOME].gkSpot.y;
		int i = 1;
		for(; i < 5; i++) {
			positions[i].x = positions[0].x - d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + w / 2 + (i-1) * w;
			scores[i] = d / (GameMap.PITCH.width / 2);
		}
		// Midfield and attack each take three spots at cY − w, cY and cY + w (offsets i − 4 and i
		// − 7), at 2d and 3d.
		for(; i < 8; i++) {
			positions[i].x = positions[0].x - 2 * d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + (i-4) * w;
			scores[i] = 2*d / (GameMap.PITCH.width / 2);
		}
		for(; i < 11; i++) {
			positions[i].x = positions[0].x - 3 * d;
			positions[i].y = GameMap.PITCH.cY - 2 * w + (i-7) * w;
			scores[i] = 3*d / (GameMap.PITCH.width / 2);
		}
		return this;
	}

}
