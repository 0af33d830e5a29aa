/*
 * An animation node whose children are frames, with a loop flag; its own frame is its first child.
 */
package editor.character;

public class Animation extends Node
{
	private boolean	loop;

	public boolean isLoop()
	{
		return loop;
	}

	public void setLoop(boolean loop)
	{
		this.loop = loop;
	}

	public Frame getFrame(int index)
	{
		return (Frame) getChild(index);
	}

	@Override
	public Frame getFrame()
	{
		return getFrame(0);
	}
}
