/*
 * Unit tests on the node tree: sortChildren's stable z-axis order and copyFrame's deep copy of a
 * frame.
 */
package editor.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class NodeTest
{
	@Test
	void sortChildrenOrdersBodyNodesByZAxisKeepingTheOrderOfEqualsAndOfOtherNodes()
	{
		BodyNode parent = new BodyNode("parent");
		// Children a to d get z values 2, -1, 2 and 0. Inserting frame f at index 1 gives the
		// order a f b c d, with f counting as 0. A stable ascending sort then yields b(-1) f(0)
		// d(0) a(2) c(2).
		int[] zAxes = { 2, -1, 2, 0 };
		for (int i = 0; i < zAxes.length; i++)
		{
			BodyNode child = new BodyNode("" + (char) ('a' + i));
			child.setzAxis(zAxes[i]);
			parent.addChild(child);
		}
		Frame other = new Frame();
		other.setName("f");
		parent.insertChild(1, other);
		parent.sortChildren();
		assertEquals("b f d a c", names(parent));

		Animation animation = new Animation();
		for (String name : new String[] { "3", "1", "2" })
		{
			Frame frame = new Frame();
			frame.setName(name);
			animation.addChild(frame);
		}
		// Frames all count as z 0, so the stable sort leaves 3 1 2 unchanged.
		animation.sortChildren();
		assertEquals("3 1 2", names(animation));
	}

	@Test
	void copyFrameCopiesTheSkeletonApartFromTheOriginal()
	{
		Frame frame = new Frame();
		frame.setName("4");
		frame.setDuration(0.5f);
		BodyNode arm = new BodyNode("arm");
		arm.setAngle(0.5f);
		arm.setDistance(30);
		arm.setzAxis(2);
		// A plain string stands as the image here, so the copy's image can be checked by its text.
		arm.setImage("picture", "arm.png");
		arm.setImageAngle(1.5f);
		frame.getFirstChild().addChild(arm);
		arm.addChild(new BodyNode("hand"));

		Frame copy = frame.copyFrame();
		BodyNode armCopy = (BodyNode) copy.getFirstChild().getChild(0);
		// Changing the copy must leave the original arm's angle at 0.5.
		armCopy.setAngle(2);

		assertEquals("4", copy.getName());
		assertEquals(0.5f, copy.getDuration());
		assertNotSame(arm, armCopy);
		// The copied hand must report the copied frame as its frame, not the original one.
		assertSame(copy, armCopy.getChild(0).getFrame());
		assertEquals(0.5f, arm.getAngle());
		assertEquals("arm 30.0 2 picture arm.png 1.5 hand", armCopy.getName() + " " + armCopy.getDistance() + " "
				+ armCopy.getzAxis() + " " + armCopy.getImage() + " " + armCopy.getImageFileName() + " "
				+ armCopy.getImageAngle() + " " + armCopy.getChild(0).getName());
	}

	private static String names(Node parent)
	{
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < parent.getChildCount(); i++)
			names.append(i > 0 ? " " : "").append(parent.getChild(i).getName());
		return names.toString();
	}
}
