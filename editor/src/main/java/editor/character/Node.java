package editor.character;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Node
{
	protected String		name;
	protected Node			parent;
	protected List<Node>	children	= new ArrayList<Node>();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Node getParent()
	{
		return parent;
	}

	public void setParent(Node parent)
	{
		this.parent = parent;
	}

	public Node getChild(int index)
	{
		return children.get(index);
	}

	public int getChildCount()
	{
		return children.size();
	}

	public int getIndexOfChild(Node child)
	{
		return children.indexOf(child);
	}

	public void addChild(Node child)
	{
		insertChild(children.size(), child);
	}

	public void insertChild(int index, Node child)
	{
		children.add(index, child);
		child.setParent(this);
	}

	public void removeFromParent()
	{
		if (parent != null)
		{
			parent.children.remove(this);
			parent = null;
		}
	}

	/**
	 * Orders body node siblings by z axis, lowest first, so that the highest is drawn on top. The sort is stable; nodes
	 * of other kinds count as z axis 0.
	 */
	public void sortChildren()
	{
		Collections.sort(children, new Comparator<Node>()
		{
			public int compare(Node a, Node b)
			{
				int zA = a instanceof BodyNode ? ((BodyNode) a).getzAxis() : 0;
				int zB = b instanceof BodyNode ? ((BodyNode) b).getzAxis() : 0;
				return Integer.compare(zA, zB);
			}
		});
	}

	public abstract Frame getFrame();

	public String toString()
	{
		return name;
	}
}
