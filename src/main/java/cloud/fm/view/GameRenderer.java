/*
 * Draws one frame of the match view through a shared SpriteBatch. It refreshes the projection from
 * the base camera, paints the pitch opaque, then draws players, ball, goals and commentary boxes
 * in one batch pass. Later draws sit on top of earlier ones, so the order of calls in render and
 * renderGameObjects sets the layering.
 */
package cloud.fm.view;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.view.painter.BallPainter;
import cloud.fm.view.painter.CommentaryBoxPainter;
import cloud.fm.view.painter.GoalPainter;
import cloud.fm.view.painter.PitchPainter;
import cloud.fm.view.painter.PlayerPainter;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameRenderer extends Renderer {

	public GameRenderer(SpriteBatch batch) {
		super(batch);
	}

	public void render(){
		super.render(); // updates batch projection
		
		// Blending is off for the pitch because it is drawn opaque, and is turned back on before
		// anything is drawn over it.
		batch.disableBlending();
		renderBackground();
		batch.enableBlending();
		renderMenuObjects();
		renderGameObjects();
	}

	/**
	 * draws pitch graphics
	 * */
	public void renderBackground(){
		batch.begin();
		renderPitchBackground();
		batch.end();
	}

	private void renderPitchBackground() {
		// withZoom is true whenever the zoom factor differs from 1.
		PitchPainter.instance.draw(batch, GameMap.PITCH, Zoom.instance.zoom !=1, Zoom.instance.justZoomed);
	}

	/**
	 * draws time, score and teams
	 * */
	public void renderMenuObjects(){
		renderTime();
		renderScore();
		renderTeams();
	}

	/**
	 * goes on display above pitch
	 * */
	private void renderTime() {
		
	}

	/**
	 * goes on display above pitch
	 * */
	private void renderScore() {
		
	}

	/**
	 * goes on display above pitch
	 * */
	private void renderTeams() {
		
	}
	
	/**
	 * draws score and commentary boxes
	 * */
	public void renderCommentary(){
		// Makes no begin/end call itself, so it must run while the batch is drawing, as it does
		// inside renderGameObjects.
		CommentaryBoxPainter.instance.draw(batch, GameMap.SCORE_BOX);
		CommentaryBoxPainter.instance.draw(batch, GameMap.COMMENTARY_BOX);
	}

	/**
	 * draws players, ball etc
	 * */
	public void renderGameObjects(){
		batch.begin();
		renderPlayers();
		renderBall();
		renderGoals();
		// Commentary is drawn last in the pass, so its boxes cover players, ball and goals.
		renderCommentary();
		batch.end();
	}

	private void renderPlayers() {
		// Players at lower indices are drawn later and so appear on top.
		for (int k = GameMap.mapPlayersSize-1; k>=0; k--){// go from high to low
			Player player = GameMap.mapPlayers[k];
			PlayerPainter.instance.draw(batch, player, Zoom.instance.zoom !=1, Zoom.instance.justZoomed);
		}
	}
	
	private void renderBall() {
		BallPainter.instance.draw(batch, GameMap.BALL, Zoom.instance.zoom!=1, Zoom.instance.justZoomed);
	}
	
	private void renderGoals() {
		// The pitch must hold its two goals at indices 0 and 1.
		GoalPainter.instance.draw(batch, GameMap.PITCH.goals[0], Zoom.instance.zoom !=1, Zoom.instance.justZoomed);
		GoalPainter.instance.draw(batch, GameMap.PITCH.goals[1], Zoom.instance.zoom !=1, Zoom.instance.justZoomed);
	}
}
