package editor.character;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class BufferedImageLoader implements ImageLoader {

	@Override
	public Object loadImage(String dir, String filename) {
		try {
			return ImageIO.read(new File(dir + "/" + filename));
		} catch (IOException e) {
			System.out.println("could not open: " + dir + "/" + filename);
			e.printStackTrace();
			return null;
		}
	}

}
