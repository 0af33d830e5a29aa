package no.gj.hg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.ScreenUtils;

import org.junit.jupiter.api.Test;

/** Draws the shipped map in a real window (under a display, e.g. xvfb-run) and reads the frame back. */
class HgGameTest {
	private byte[] pixels;
	private int width;

	@Test
	void rendersTheShippedMapOverTheWholeWindowOneTileAWorldUnit() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// 640 x 480 over 4 x 3 tiles gives 160-pixel tiles.
		config.setWindowedMode(640, 480);
		new Lwjgl3Application(new HgGame(HgGame.MAP) {
			@Override
			public void render() {
				super.render();
				width = Gdx.graphics.getBackBufferWidth();
				// Flipped so row 0 is the window's top.
				pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, Gdx.graphics.getBackBufferHeight(), true);
				// Stop after one frame so the application returns to the asserts.
				Gdx.app.exit();
			}
		}, config);

		// 4 x 3 tiles of 160 pixels: rows "red red green green", "blue yellow yellow blue", "yellow ..."
		assertEquals(0xff0000, rgb(80, 80));
		assertEquals(0xff0000, rgb(240, 80));
		assertEquals(0x00ff00, rgb(400, 80));
		assertEquals(0x0000ff, rgb(80, 240));
		assertEquals(0xffff00, rgb(240, 240));
		assertEquals(0x0000ff, rgb(560, 240));
		assertEquals(0xffff00, rgb(560, 400));
	}

	private int rgb(int x, int y) {
		// RGBA, four bytes a pixel: (80, 80) at width 640 starts at 205120.
		int i = (y * width + x) * 4;
		return (pixels[i] & 0xff) << 16 | (pixels[i + 1] & 0xff) << 8 | (pixels[i + 2] & 0xff);
	}
}
