/*
 * Draws a Tiled map on every update through the game's camera. The entity hooks do nothing, so
 * this system keeps no entities and its work depends only on the map and the camera. The renderer
 * is built once and reused.
 */
package no.gj.hg.systems;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import no.gj.hg.Entity;
import no.gj.hg.GameState;

public class TileMapCSystem implements CSystem {
	TiledMap tiledMap;
	TiledMapRenderer tiledMapRenderer;

	/**
	 * Render the tile map in tileMap using the camera in each update.
	 */
	public TileMapCSystem(TiledMap tileMap) {
		tiledMap = tileMap;

		// A missing "tilewidth" property gives null here, and intValue then throws.
		Integer tileWidth = tiledMap.getProperties().get("tilewidth", Integer.class);
		// Scaling by one over the tile width makes each tile one world unit. For example, a width
		// of 32 gives a scale of 0.03125.
		float scale = 1F / tileWidth.intValue();
		tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap, scale);
	}

	@Override
	public void addEntity(Entity e) {
		// NOP
	}

	@Override
	public void dispose() {
		// NOP
	}

	@Override
	public void removeEntity(Entity e) {
		// NOP
	}

	@Override
	public void update(GameState game) {
		// The view is set before rendering so drawing follows the camera's current position and
		// zoom.
		tiledMapRenderer.setView(game.camera);

		tiledMapRenderer.render();
	}

}
