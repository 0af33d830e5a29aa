/*
 * Loads an image from a directory and a file name, returning it as a plain Object.
 */
package editor.character;

public interface ImageLoader
{
	Object loadImage(String path, String imageFileName);
}
