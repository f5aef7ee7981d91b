/*
 * Loads the game's shared textures, button regions, font and sounds, holds them in static fields,
 * and passes each texture to the painter singleton that draws it. load() has to run before any
 * painter draws or any sound plays. It reads the atlases, cuts the menu buttons out of them and
 * turns sound on at the end. playSound() plays a sound only when sound is enabled.
 */
package cloud.fm.assets;

import cloud.fm.view.painter.BallPainter;
import cloud.fm.view.painter.CommentaryBoxPainter;
import cloud.fm.view.painter.GoalPainter;
import cloud.fm.view.painter.HeuristicSquarePainter;
import cloud.fm.view.painter.MenuButtonPainter;
import cloud.fm.view.painter.MenuPainter;
import cloud.fm.view.painter.PitchPainter;
import cloud.fm.view.painter.PlayerPainter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets
{
	public static Texture mainMenu;
	public static Texture simulatorMenu;
	public static Texture pitch;
	public static Texture players;
	public static Texture balls;
	public static TextureRegion buttonPlayGame;
	public static TextureRegion buttonSettings;
	public static TextureRegion buttonSimulator;
	public static TextureRegion buttonResume;
	
	public static TextureRegion buttonSimGame;
	public static TextureRegion buttonCorner;
	public static TextureRegion buttonFreeKick;
	public static TextureRegion buttonPenalty;
	
	public static TextureRegion mainMenuBackgroundRegion;
	public static TextureRegion settingsBackgroundRegion;
	
	public static Texture mainMenuBackground;
	public static Texture settingsBackground;
	
	//FONTS
	public static BitmapFont font1;
	
	//MUSIC
	public static Music music;
	
	//SOUND
	public static Sound clickSound;
	public static Sound bounceSound;
	public static Sound kickSound;
	public static Sound whistleSound;
	
	/**
	 * Paths are resolved as libGDX internal files, that is, assets packaged with the application.
	 */
	public static Texture loadTexture(String file)
	{
		return new Texture(Gdx.files.internal(file));
	}
	
	/**
	 * Re-runs only the heuristic-square painter setup and keeps every other asset loaded by load()
	 * as it is.
	 */
	public static void reload()
	{
		HeuristicSquarePainter.instance.loadTextures(null);
	}
	
	public static void load()
	{
		mainMenu = loadTexture("data/MainMenuAtlas.png");
		int w; int h;
		// Each atlas stacks its buttons vertically in 256x64 strips, so button i starts at y =
		// i*64; buttonSimulator, the third, starts at y = 128.
		w = 256; h = 64;
		buttonPlayGame = new TextureRegion(mainMenu, 0, 0*h, w, h);
		buttonSettings = new TextureRegion(mainMenu, 0, 1*h, w, h);
		buttonSimulator = new TextureRegion(mainMenu, 0, 2*h, w, h);
		buttonResume = new TextureRegion(mainMenu, 0, 3*h, w, h);
		
		simulatorMenu = loadTexture("data/SimulatorMenuAtlas.png");
		buttonSimGame = new TextureRegion(simulatorMenu, 0, 0*h, w, h);
		buttonCorner = new TextureRegion(simulatorMenu, 0, 1*h, w, h);
		buttonFreeKick = new TextureRegion(simulatorMenu, 0, 2*h, w, h);
		buttonPenalty = new TextureRegion(simulatorMenu, 0, 3*h, w, h);
		
		balls = loadTexture("data/BallAtlas.png");
		BallPainter.instance.loadTextures(balls);
		players = loadTexture("data/PlayerAtlas.png");
		PlayerPainter.instance.loadTextures(players);
		// Both the player sprites and the player sheet are loaded before teamsSet() is called on
		// the painter.
		PlayerPainter.instance.loadPlayers(loadTexture("data/Players.png"));
		PlayerPainter.instance.teamsSet();
		GoalPainter.instance.loadTextures(loadTexture("data/Goal.png"));

		pitch = loadTexture("data/PitchBack.png");
		PitchPainter.instance.loadTextures(pitch);
		HeuristicSquarePainter.instance.loadTextures(null);
		MenuPainter.instance.loadTextures(null);
		MenuButtonPainter.instance.loadTextures(pitch);
		CommentaryBoxPainter.instance.loadTextures(pitch);
		
		font1 = new BitmapFont(Gdx.files.internal("data/font1.fnt"), Gdx.files.internal("data/font1.png"), false);
		
		//sounds
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/click1.wav"));
		bounceSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/bounce1.ogg"));
		kickSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/kick0.ogg"));
		whistleSound = Gdx.audio.newSound(Gdx.files.internal("data/sounds/whistle1.mp3"));
		// Turns sound on at the end of every load, overriding any earlier value of the flag.
		Settings.soundEnabled = true;
	}
	
	public static void playSound(Sound sound)
	{
		// Does nothing when sound is disabled or the sound was never loaded, so callers need no
		// checks of their own.
		if(Settings.soundEnabled && sound != null) sound.play(1.0f);
	}
}
