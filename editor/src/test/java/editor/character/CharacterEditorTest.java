/*
 * Drives CharacterEditor through its own Swing parts: buttons, fields, the tree and the canvas.
 * Components are found by type and label, walking the component tree depth first. Every step that
 * touches Swing runs on the event dispatch thread through onEdt, so each check reads the state
 * left after the step has finished. Buttons that open a modal file chooser are clicked from a
 * later EDT task, and a file is then approved in the chooser. Canvas output is checked by painting
 * into a 100 by 100 picture and reading single pixels. All windows are disposed after each test.
 */
package editor.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What the editor does, run through its own buttons, fields and canvas (under a display, e.g. xvfb-run). */
class CharacterEditorTest
{
	/**
	 * Opaque ARGB values. They match what getRGB returns for the TYPE_INT_RGB pictures built by
	 * image and paint.
	 */
	private static final int	GREEN	= 0xff00ff00;
	private static final int	BLUE	= 0xff0000ff;

	/**
	 * JUnit gives each test a fresh temporary folder, which serves as the project folder.
	 */
	@TempDir
	File						dir;

	/**
	 * Window.getWindows still lists disposed windows. find(Window[], ...) skips windows that are
	 * not showing, so disposing is enough to keep one test's frames from being found by the next.
	 */
	@AfterEach
	void closeWindows() throws Exception
	{
		onEdt(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
			return null;
		});
	}

	@Test
	void startShowsTheEditorOnTheWorkingDirProjectAndWritesItBackOnClose() throws Exception
	{
		// The file named workingDir, inside user.dir, is where the editor is expected to read its
		// project path at start and to write it back on close.
		File project = new File(dir, "project");
		File workingDir = new File(dir, "workingDir");
		// With the file empty, the first start is expected to fall back to user.dir itself, as the
		// assertion on the project field shows.
		Files.writeString(workingDir.toPath(), "");
		// user.dir is global to the JVM, so it is saved here and restored in finally to keep later
		// tests unaffected.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.getPath());
		try
		{
			CharacterEditor.main(new String[0]);
			// main may show its frame later than it returns, so the test polls until a showing
			// JFrame exists.
			JFrame first = waitFor(() -> (JFrame) find(Window.getWindows(), JFrame.class));
			assertEquals(dir.getPath(), onEdt(() -> find(first, CharacterEditor.class, c -> true)).projectDir.getText());
			// Closes the first frame, so the next waitFor cannot return it instead of the new one.
			closeWindows();

			Files.writeString(workingDir.toPath(), project.getPath() + "\n");
			CharacterEditor.main(new String[0]);
			JFrame frame = waitFor(() -> (JFrame) find(Window.getWindows(), JFrame.class));
			CharacterEditor editor = onEdt(() -> find(frame, CharacterEditor.class, c -> true));
			// The path named in workingDir did not exist yet; starting the editor is expected to
			// create it.
			assertTrue(project.isDirectory());
			assertEquals(project.getPath(), editor.projectDir.getText());
			// The label is passed as the assertion message, so a failure names the missing button.
			for (String label : new String[] { "Select path", "New", "Save", "Open", "Add animation", "Play animation",
					"Add frame", "Add node", "Remove node", "Image", "Remove Image" })
				assertNotNull(button(editor, label), label);
			// The tree root prints as the character's name, because Node.toString returns name.
			assertEquals("New Character", find(editor, JTree.class, t -> true).getModel().getRoot().toString());

			File other = new File(dir, "other");
			// Calls the frame's window listeners directly with a closing event. Changing the
			// project field first shows that the field's current text, not the path read at start,
			// is what gets written back.
			onEdt(() -> {
				editor.projectDir.setText(other.getPath());
				for (WindowListener listener : frame.getWindowListeners())
					listener.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				return null;
			});
			// The first line of workingDir must now be the path typed into the field.
			assertEquals(other.getPath(), Files.readAllLines(workingDir.toPath()).get(0));
		}
		finally
		{
			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	void selectPathListsTheCharacterFoldersOfTheChosenFolder() throws Exception
	{
		// Two character folders, a .svn folder and a plain file. The assertion below expects only
		// hero and villain in the chooser.
		File project = new File(dir, "project");
		new File(project, "hero").mkdirs();
		new File(project, "villain").mkdirs();
		new File(project, ".svn").mkdirs();
		new File(project, "notes.txt").createNewFile();
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));

		// Picks the project folder through the real file chooser opened by the Select path button.
		choose(editor, "Select path", project);

		assertEquals(project.getPath(), editor.projectDir.getText());
		// A TreeSet ignores the chooser's order, so only the set of names is compared.
		Set<Object> items = new TreeSet<Object>();
		for (int i = 0; i < editor.characterChooser.getItemCount(); i++)
			items.add(editor.characterChooser.getItemAt(i));
		assertEquals(Set.of("hero", "villain"), items);

		// The parent folder new does not exist either, so constructing with this path must create
		// both levels.
		File nested = new File(dir, "new/project");
		onEdt(() -> new CharacterEditor(nested.getPath()));
		assertTrue(nested.isDirectory());
		// A path naming a plain file; the only check is that construction completes without
		// throwing.
		onEdt(() -> new CharacterEditor(new File(project, "notes.txt").getPath()));
	}

	@Test
	void newReplacesTheCharacterWithAFreshOne() throws Exception
	{
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));
		// getFrame().getFirstChild() is the root body node of the character's first frame; the arm
		// and the extra animation must both be gone after New.
		editor.treeModel.getRootNode().getFrame().getFirstChild().addChild(new BodyNode("arm"));
		click(editor, "Add animation");

		click(editor, "New");

		// A fresh character has one animation named default, not looping. It holds frame 1 with
		// duration 0, whose root body node rootNode is at angle and distance 0, z 0, with no image
		// and no children.
		assertEquals("Character New Character fps=10 [Animation default loop=false [Frame 1 0.0 [BodyNode rootNode 0.0 0.0 "
				+ "z=0 null 0.0 []]]]", describe(editor.treeModel.getRootNode()));
	}

	@Test
	void saveWritesTheCharacterFolderAndOpenGivesTheCharacterBack() throws Exception
	{
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));
		Character character = editor.treeModel.getRootNode();
		character.setName("hero");
		character.setFps(12);
		click(editor, "Add animation");
		// Index 0 is the default animation, so the added one is child 1.
		Animation walk = (Animation) character.getChild(1);
		walk.setLoop(true);
		walk.getFrame().setDuration(0.25f);
		BodyNode arm = bodyNode("arm", 2, 0xff112233);
		arm.setAngle(0.5f);
		arm.setDistance(30);
		arm.setImageAngle(1.25f);
		walk.getFrame().getFirstChild().addChild(arm);
		arm.addChild(new BodyNode("hand"));

		click(editor, "Save");
		// Saving is expected to write character.xml into a folder named after the character,
		// inside the project folder.
		File folder = new File(dir, "hero");
		assertTrue(new File(folder, "character.xml").isFile());
		// Puts a picture under the arm's image file name in the saved folder. The reopened arm's
		// image can then match the original's, since describe also compares the colour of pixel
		// (0, 0).
		ImageIO.write((BufferedImage) arm.getImage(), "png", new File(folder, "arm.png"));

		// A folder without character.xml.
		new File(dir, "notACharacter").mkdir();
		CharacterEditor reopened = onEdt(() -> new CharacterEditor(dir.getPath()));
		Character unsaved = reopened.treeModel.getRootNode();
		open(reopened, "notACharacter");
		// Node defines no equals, so this checks that opening the non-character folder left the
		// very same root object in place.
		assertEquals(unsaved, reopened.treeModel.getRootNode());
		open(reopened, "hero");
		// The full describe text covers names, fps, loop, durations, angles, distances, z values,
		// image file names, first-pixel colours and the hand child, all of which must survive a
		// save and open.
		assertEquals(describe(character), describe(reopened.treeModel.getRootNode()));
	}

	@Test
	void addNodeGoesUnderTheSelectedBodyNodeAndRemoveNodeTakesItOut() throws Exception
	{
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));
		BodyNode root = editor.treeModel.getRootNode().getFrame().getFirstChild();

		// With nothing selected, Remove node must not throw or change the tree; the root still has
		// no children afterwards.
		click(editor, "Remove node");
		select(editor, root);
		click(editor, "Add node");
		assertEquals(1, root.getChildCount());
		assertEquals("node", root.getChild(0).getName());

		select(editor, root.getChild(0));
		click(editor, "Remove node");
		assertEquals(0, root.getChildCount());
	}

	@Test
	void canvasPansWithRightDragZoomsWithTheWheelAndLeftDragSetsAngleAndDistance() throws Exception
	{
		// The canvas needs a real size and must be showing for mouse positions to mean anything,
		// so the editor is packed into a visible frame.
		CharacterEditor editor = onEdt(() -> {
			JFrame frame = new JFrame();
			CharacterEditor characterEditor = new CharacterEditor(dir.getPath());
			frame.add(characterEditor);
			frame.pack();
			frame.setVisible(true);
			return characterEditor;
		});
		JComponent canvas = canvas(editor);
		waitFor(() -> canvas.isShowing() ? canvas : null);
		BodyNode root = editor.treeModel.getRootNode().getFrame().getFirstChild();
		BodyNode node = new BodyNode("node");
		root.addChild(node);
		// Where the root is expected after the pan: the canvas centre shifted by the (20, 10) of
		// the right-button drag below.
		int x = onEdt(() -> canvas.getWidth() / 2) + 20;
		int y = onEdt(() -> canvas.getHeight() / 2) + 10;

		// Right button (BUTTON3) drag from (100, 100) to (120, 110), a pan of (20, 10) pixels.
		mouse(canvas, MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, 120, 110, MouseEvent.BUTTON3);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, 120, 110, MouseEvent.BUTTON3);
		// The root is selected before the zoom and the left drag, but the assertions expect the
		// drag to move the child. The child is at distance 0 and so stands on the root's point.
		select(editor, root);
		onEdt(() -> {
			canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, x, y, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 25));
			return null;
		});
		// at 200% a drag of (60, 80) pixels from the panned root is (30, 40) on the canvas
		mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y, MouseEvent.BUTTON1);
		// Left drag of (60, 80) pixels from the root's point, which is (30, 40) in canvas units at
		// the 200% zoom.
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, x + 60, y + 80, MouseEvent.BUTTON1);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, x + 60, y + 80, MouseEvent.BUTTON1);

		// 50 is the length of (30, 40), from sqrt(900 + 1600).
		assertEquals(50, node.getDistance(), 0.01);
		// The angle is atan2 of the drag's y and x in canvas units, about 0.927 radians.
		assertEquals(Math.atan2(40, 30), node.getAngle(), 0.01);
		assertEquals(0, root.getDistance());
		// The dragged child ends up as the tree's selection.
		assertEquals(node, find(editor, JTree.class, t -> true).getLastSelectedPathComponent());
	}

	@Test
	void addFrameCopiesFramesAndPlayStepsThroughThemAtTheCharactersFps() throws Exception
	{
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));
		Character character = editor.treeModel.getRootNode();
		Animation animation = (Animation) character.getChild(0);
		Frame first = animation.getFrame();
		// Gives the first frame an arm, so copies of it can be told apart by the arm's distance.
		first.getFirstChild().addChild(bodyNode("arm", 0, GREEN));

		click(editor, "Add frame");
		select(editor, animation);
		// With the animation selected, a frame named 2 is expected at index 1.
		click(editor, "Add frame");
		Frame last = animation.getFrame(1);
		assertEquals("2", last.getName());
		((BodyNode) last.getFirstChild().getChild(0)).setDistance(50);
		assertEquals(0, ((BodyNode) first.getFirstChild().getChild(0)).getDistance());

		// With a frame selected, its copy is expected right after it, named 1(copy). The copy
		// pushes frame 2 to index 2 and becomes the selection.
		select(editor, first);
		click(editor, "Add frame");
		assertEquals("1(copy)", animation.getFrame(1).getName());
		assertEquals(last, animation.getFrame(2));
		assertEquals(animation.getFrame(1), find(editor, JTree.class, t -> true).getSelectionPath().getLastPathComponent());
		// The character still has its default name, and the folder is named after it.
		click(editor, "Save");
		assertTrue(new File(dir, character.getName() + "/character.xml").isFile());

		click(editor, "Add animation");
		assertEquals("new Animation", character.getChild(1).getName());
		// The new animation's frame must describe the same as frame 1, with the arm included.
		assertEquals(describe(first), describe(((Animation) character.getChild(1)).getFrame()));

		// At 20 fps the play timer's delay is expected to be 1000 / 20 = 50 ms, as checked at the
		// end.
		character.setFps(20);
		select(editor, animation);
		click(editor, "Play animation");
		// The frames are now 1, 1(copy) and 2, with the arm at distance 0, 0 and 50. Successive
		// paints are expected to show the arm on the root's point twice, then 50 pixels to the
		// right with the root's point left black.
		assertEquals(GREEN, paint(editor).getRGB(5, 5));
		assertEquals(GREEN, paint(editor).getRGB(5, 5));
		BufferedImage third = paint(editor);
		assertEquals(GREEN, third.getRGB(55, 5));
		assertEquals(0xff000000, third.getRGB(5, 5));
		// The timer is a private field with no accessor, so it is read by reflection.
		Field timer = CharacterEditor.class.getDeclaredField("timer");
		timer.setAccessible(true);
		assertEquals(50, ((Timer) timer.get(editor)).getDelay());
	}

	@Test
	void nodePropertiesChangeTheSelectedNodeAndTheCanvasDrawsSiblingsInZAxisOrder() throws Exception
	{
		CharacterEditor editor = onEdt(() -> new CharacterEditor(dir.getPath()));
		// The properties panel is the editor's EAST component; its fields change with the
		// selection.
		Container properties = (Container) ((BorderLayout) editor.getLayout()).getLayoutComponent(BorderLayout.EAST);
		Character character = editor.treeModel.getRootNode();
		BodyNode root = character.getFrame().getFirstChild();
		BodyNode green = bodyNode("green", 0, GREEN);
		BodyNode blue = bodyNode("blue", 0, BLUE);
		root.addChild(green);
		root.addChild(blue);
		select(editor, root);
		// Both children have z 0 and the stable sort keeps blue after green, so blue is drawn last
		// and covers pixel (5, 5).
		assertEquals(BLUE, paint(editor).getRGB(5, 5));

		select(editor, green);
		// Raising green to z 1 re-sorts the siblings. Blue moves to index 0, and green, drawn
		// last, now covers the pixel.
		type(properties, "Z axis", "1");
		assertEquals(1, green.getzAxis());
		assertEquals(blue, root.getChild(0));
		assertEquals(GREEN, paint(editor).getRGB(5, 5));
		type(properties, "Name", "arm");
		type(properties, "Distance", "50");
		assertEquals("arm", green.getName());
		assertEquals(50, green.getDistance());

		File picture = new File(dir, "picture.png");
		ImageIO.write(image(BLUE), "png", picture);
		choose(properties, "Image", picture);
		// Only the file's name is kept, not its folder.
		assertEquals("picture.png", green.getImageFileName());
		// Green now stands at distance 50 and shows the blue picture, so the blue shows at (55,
		// 5).
		assertEquals(BLUE, paint(editor).getRGB(55, 5));

		select(editor, blue);
		click(properties, "Remove Image");
		assertNull(blue.getImage());

		select(editor, character);
		type(properties, "Fps", "25");
		assertEquals(25, character.getFps());
		select(editor, character.getChild(0));
		// After setSelected, a mouse release is dispatched to the checkbox; the editor is expected
		// to take the loop value from its checkbox then.
		onEdt(() -> {
			JCheckBox loop = find(properties, JCheckBox.class, c -> true);
			loop.setSelected(true);
			loop.dispatchEvent(new MouseEvent(loop, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertTrue(((Animation) character.getChild(0)).isLoop());
	}

	/**
	 * Builds a one-line text of a node and its subtree: class name, node name, fields of its kind,
	 * the image's top-left colour in hex, then its children in brackets, recursively. See the
	 * expected string in the New test for an example.
	 */
	private static String describe(Node node)
	{
		StringBuilder text = new StringBuilder(node.getClass().getSimpleName() + " " + node.getName());
		if (node instanceof Character)
			text.append(" fps=").append(((Character) node).getFps());
		if (node instanceof Animation)
			text.append(" loop=").append(((Animation) node).isLoop());
		if (node instanceof Frame)
			text.append(" " + ((Frame) node).getDuration());
		if (node instanceof BodyNode)
		{
			BodyNode bodyNode = (BodyNode) node;
			text.append(" " + bodyNode.getAngle() + " " + bodyNode.getDistance() + " z=" + bodyNode.getzAxis() + " "
					+ bodyNode.getImageFileName() + " " + bodyNode.getImageAngle());
			if (bodyNode.getImage() != null)
				text.append(" rgb=" + Integer.toHexString(((BufferedImage) bodyNode.getImage()).getRGB(0, 0)));
		}
		text.append(" [");
		for (int i = 0; i < node.getChildCount(); i++)
			text.append(i > 0 ? ", " : "").append(describe(node.getChild(i)));
		return text.append("]").toString();
	}

	private static BufferedImage image(int rgb)
	{
		// A 20 by 20 picture filled with one colour; TYPE_INT_RGB drops the alpha, so getRGB
		// reports it as opaque.
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(rgb));
		graphics.fillRect(0, 0, 20, 20);
		graphics.dispose();
		return image;
	}

	private static BodyNode bodyNode(String name, int zAxis, int rgb)
	{
		BodyNode bodyNode = new BodyNode(name);
		bodyNode.setzAxis(zAxis);
		// The image file name is the node name plus .png, which the save test relies on when it
		// writes arm.png.
		bodyNode.setImage(image(rgb), name + ".png");
		return bodyNode;
	}

	private static JComponent canvas(CharacterEditor editor)
	{
		// The canvas is the editor's CENTER component.
		return (JComponent) ((BorderLayout) editor.getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	/** Paints the canvas into a picture whose (0, 0) is where the root node stands when the canvas is not shown. */
	private static BufferedImage paint(CharacterEditor editor) throws Exception
	{
		// A new TYPE_INT_RGB picture starts black, so any pixel the canvas leaves unpainted reads
		// 0xff000000.
		return onEdt(() -> {
			BufferedImage picture = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics = picture.createGraphics();
			canvas(editor).paint(graphics);
			graphics.dispose();
			return picture;
		});
	}

	private static void select(CharacterEditor editor, Node node) throws Exception
	{
		// editor.getPath(node) gives the tree path of the node, so the selection is made the way a
		// user click would make it.
		changingSelection(() -> find(editor, JTree.class, t -> true).setSelectionPath(editor.getPath(node)));
	}

	/**
	 * Runs a step that changes the tree selection on the EDT. Any NullPointerException thrown
	 * outside javax.swing.plaf classes is rethrown and fails the test through onEdt.
	 */
	private static void changingSelection(Runnable step) throws Exception
	{
		onEdt(() -> {
			try
			{
				step.run();
			}
			catch (NullPointerException e)
			{
				// the editor's listener renews the tree's UI (refreshCanvas), whose old listener then fails
				if (!e.getStackTrace()[0].getClassName().startsWith("javax.swing.plaf."))
					throw e;
			}
			return null;
		});
	}

	private static void open(CharacterEditor editor, String characterName) throws Exception
	{
		onEdt(() -> {
			// The chooser holds folder names, so the name is selected before Open reads it.
			editor.characterChooser.setSelectedItem(characterName);
			button(editor, "Open").doClick();
			return null;
		});
	}

	private static void click(Container container, String label) throws Exception
	{
		onEdt(() -> {
			// doClick runs the button's action listeners before it returns, so the action's
			// effects are visible once onEdt returns.
			button(container, label).doClick();
			return null;
		});
	}

	private static void type(Container properties, String label, String text) throws Exception
	{
		onEdt(() -> {
			// The field is taken as the component right after its label in the panel's order, so
			// each field must be added directly after its label.
			JLabel fieldLabel = find(properties, JLabel.class, l -> label.equals(l.getText()));
			JTextField field = (JTextField) properties.getComponent(properties.getComponentZOrder(fieldLabel) + 1);
			field.setText(text);
			// The text is set first, then every key listener gets a key release, on which the
			// editor is expected to read the field; the key code itself carries no meaning.
			for (KeyListener listener : field.getKeyListeners())
				listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			return null;
		});
	}

	private static void mouse(Component component, int id, int x, int y, int button) throws Exception
	{
		// Modifiers are 0 and the click count is 1, so only the button argument tells which mouse
		// button is meant.
		changingSelection(() -> component.dispatchEvent(new MouseEvent(component, id, 0, 0, x, y, 1, false, button)));
	}

	/** Clicks the button that opens a file chooser, and chooses the file in it. */
	private static void choose(Container container, String label, File file) throws Exception
	{
		// The button opens a modal chooser, and doClick does not return until it closes. The click
		// is therefore queued with invokeLater rather than waited for, and the latch marks when it
		// has returned.
		CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			button(container, label).doClick();
			done.countDown();
		});
		// While the modal chooser is open, the EDT keeps processing events, so the onEdt call
		// below still runs.
		JFileChooser chooser = waitFor(() -> (JFileChooser) find(Window.getWindows(), JFileChooser.class));
		onEdt(() -> {
			chooser.setSelectedFile(file);
			// Approving closes the chooser, which lets the queued doClick return and count down
			// the latch.
			chooser.approveSelection();
			return null;
		});
		// A false result means the click did not return within 10 seconds.
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	private static JButton button(Container container, String label)
	{
		return find(container, JButton.class, b -> label.equals(b.getText()));
	}

	/**
	 * Returns the first match inside the first showing window, or null. Disposed and hidden
	 * windows are skipped.
	 */
	private static Component find(Window[] windows, Class<? extends Component> type)
	{
		for (Window window : windows)
		{
			Component found = window.isShowing() ? find(window, type, c -> true) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Component component, Class<T> type, Predicate<T> match)
	{
		// Depth-first, pre-order search: the component itself is tested first, then each child in
		// getComponents order. The first match wins, and null means none.
		if (type.isInstance(component) && match.test((T) component))
			return (T) component;
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
			{
				T found = find(child, type, match);
				if (found != null)
					return found;
			}
		return null;
	}

	private static <T> T waitFor(Callable<T> probe) throws Exception
	{
		// Polls up to 200 times, 50 ms apart, so it gives up after about 10 seconds. An exception
		// from the probe ends the wait at once.
		for (int i = 0; i < 200; i++)
		{
			T found = probe.call();
			if (found != null)
				return found;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	private static <T> T onEdt(Callable<T> task) throws Exception
	{
		// FutureTask catches the task's exception, so invokeAndWait returns normally and get
		// rethrows it wrapped in an ExecutionException; otherwise get returns the task's result.
		FutureTask<T> future = new FutureTask<T>(task);
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}
}
