/*
 * In create, loads a Tiled map from the given path and sets the camera's viewport to the map's
 * width and height properties (tile counts in a Tiled map). It then builds a TileMapCSystem on
 * that map. Each render clears the screen to black, updates the camera and passes the game state
 * to the system. Dispose releases the system, then the map.
 */
package no.gj.hg;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.ScreenUtils;

import no.gj.hg.systems.TileMapCSystem;

/**
 * The game's start: draws a Tiled map through the TileMapCSystem with the game's camera, which shows the whole map.
 */
public class HgGame extends ApplicationAdapter {
	/**
	 * The map loaded when no path is given on the command line.
	 */
	public static final String MAP = "maps/colours.tmx";

	private final String mapPath;
	private final GameState game = new GameState();
	private TiledMap tiledMap;
	private TileMapCSystem tileMapSystem;

	public HgGame(String mapPath) {
		this.mapPath = mapPath;
	}

	@Override
	public void create() {
		tiledMap = new TmxMapLoader().load(mapPath);
		// If either property is missing, get returns null, and unboxing it in setToOrtho throws.
		Integer width = tiledMap.getProperties().get("width", Integer.class);
		Integer height = tiledMap.getProperties().get("height", Integer.class);
		game.camera.setToOrtho(false, width, height);
		tileMapSystem = new TileMapCSystem(tiledMap);
	}

	@Override
	public void render() {
		ScreenUtils.clear(0, 0, 0, 1);
		// The camera is updated before the system draws, so its matrices match its current
		// position and size.
		game.camera.update();
		tileMapSystem.update(game);
	}

	@Override
	public void dispose() {
		tileMapSystem.dispose();
		tiledMap.dispose();
	}

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("hg");
		// The first command-line argument, if any, replaces the default map path.
		new Lwjgl3Application(new HgGame(args.length > 0 ? args[0] : MAP), config);
	}
}
