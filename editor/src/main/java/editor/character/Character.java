/*
 * A character node with a frame rate (default 10); its frame is its first animation's first frame.
 */
package editor.character;

public class Character extends Node
{
	private int	fps	= 10;

	public int getFps()
	{
		return fps;
	}

	public void setFps(int fps)
	{
		this.fps = fps;
	}

	@Override
	public Frame getFrame()
	{
		return ((Animation) getChild(0)).getFrame();
	}
}
