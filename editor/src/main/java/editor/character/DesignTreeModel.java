/*
 * Adapts the Character node tree to Swing's TreeModel so a JTree can display it, passing every
 * child query on to the matching Node method. The root is whatever Character setRootNode receives,
 * and that call tells each listener that the whole structure changed. No other method here fires
 * events.
 */
package editor.character;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class DesignTreeModel implements TreeModel
{
	private Character						rootNode;
	private List<TreeModelListener>			listeners	= new ArrayList<TreeModelListener>();

	public void addTreeModelListener(TreeModelListener l)
	{
		listeners.add(l);
	}

	public Object getChild(Object parent, int index)
	{
		return ((Node) parent).getChild(index);
	}

	public int getChildCount(Object parent)
	{
		return ((Node) parent).getChildCount();
	}

	public int getIndexOfChild(Object parent, Object child)
	{
		return ((Node) parent).getIndexOfChild((Node) child);
	}

	public Object getRoot()
	{
		return rootNode;
	}

	public boolean isLeaf(Object node)
	{
		// A node counts as a leaf when it has no children, so an animation without frames also
		// shows as a leaf.
		if (((Node) node).getChildCount() == 0)
			return true;
		else
			return false;
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
		listeners.remove(l);
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{
		// Edits made in the tree are only logged; node values are not changed here.
		System.out.println("valueForPathChanged : " + path);
	}

	public void setRootNode(Character node)
	{
		rootNode = node;
		for (TreeModelListener treeModelListener : listeners)
		{
			// The event path holds only the root, so each listener reloads the entire tree.
			treeModelListener.treeStructureChanged(new TreeModelEvent(this, new Object[] { rootNode }));
		}
	}

	public Character getRootNode()
	{
		return rootNode;
	}
}
