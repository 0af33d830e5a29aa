package no.gj.hg;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Game state passed to systems each frame; it holds the camera that HgGame sizes to the map.
 */
public class GameState {
	public OrthographicCamera camera = new OrthographicCamera();
}
