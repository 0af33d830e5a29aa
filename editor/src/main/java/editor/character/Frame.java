/*
 * An animation frame that holds a duration and a single BodyNode child as the root of its pose.
 * The constructor installs a default root, and both addChild and setRootNode clear the children
 * before adding, so a new node replaces the root instead of joining it.
 */
package editor.character;

public class Frame extends Node
{
	private float	duration;

	public Frame()
	{
		BodyNode rootNode = new BodyNode("rootNode");
		addChild(rootNode);
	}

	public void setRootNode(BodyNode rootNode)
	{
		children.clear();
		children.add(rootNode);
		rootNode.setParent(this);
	}

	public Frame copyFrame()
	{
		Frame frame = new Frame();
		// The pose is deep-copied through copyBodyNode only when there is a root; otherwise the
		// copy keeps the constructor's default root.
		if (getChildCount() == 1)
		{
			frame.setRootNode(getFirstChild().copyBodyNode());
		}
		frame.setName(getName());
		frame.setDuration(getDuration());
		return frame;
	}

	public BodyNode getFirstChild()
	{
		return (BodyNode) getChild(0);
	}

	@Override
	public void addChild(Node bodyNode)
	{
		setRootNode((BodyNode) bodyNode);
	}

	@Override
	public Frame getFrame()
	{
		return this;
	}

	public float getDuration()
	{
		return duration;
	}

	public void setDuration(float duration)
	{
		this.duration = duration;
	}
}
