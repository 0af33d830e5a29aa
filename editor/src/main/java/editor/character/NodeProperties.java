/*
 * Swing side panel that shows and edits the properties of the selected tree node. setCurrentNode
 * stores the node and refreshes the controls, enabling only the ones that apply to its type: loop
 * for Animation, fps for Character, and geometry and image for BodyNode. Key releases, the loop
 * checkbox, the slider and the image buttons write values back to the node and fire a "nodeChange"
 * property change for listeners. addToLayout arranges the controls two columns wide in a
 * GridBagLayout.
 */
package editor.character;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class NodeProperties extends JPanel
{
	private final CharacterEditor	editor;
	private JTextField				nodeName;
	private JCheckBox				loop;
	private JFormattedTextField		fps;
	private JFormattedTextField		nodeDistance;
	private JFormattedTextField		nodeAngle;
	private JFormattedTextField		zAxis;
	private JSlider					imageAngle;

	private Node					currentNode;
	JButton							setImage;
	JButton							resetImage;
	/**
	 * x and y are the next free grid cell; maxx is the last column index, so a row wraps once x
	 * passes 1.
	 */
	int x = 0;
	int y = 0;
	int maxx = 1;

	public NodeProperties(CharacterEditor editor)
	{
		this.editor = editor;
		setupControls();
	}

	/**
	 * Places a component at (x, y) and advances x by its width. For example, a label at x=0 moves
	 * x to 1, its field moves x to 2, which is past maxx, so the next row begins; a width-2
	 * component fills a whole row on its own. Column 0 gets weight 0.3 and other columns 0.7.
	 */
	private void addToLayout(JComponent component, int width)
	{
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridy = y;
		gridBagConstraints.gridx = x;
		gridBagConstraints.gridwidth = width;
		gridBagConstraints.weightx = x == 0 ? 0.3 : 0.7;
		this.add(component, gridBagConstraints);
		x+= width;
		if (x > maxx) 
		{
			x = 0;
			y++;
		}
	}

	private void setupControls()
	{

		setPreferredSize(new Dimension(300, 500));

		JLabel nameLabel = new JLabel("Name");
		nodeName = new JTextField();

		JLabel angleLabel = new JLabel("Angle");
		loop = new JCheckBox();
		
		JLabel loopLabel = new JLabel("Loop");

		fps = new JFormattedTextField(NumberFormat.getIntegerInstance());
		
		JLabel fpsLabel = new JLabel("Fps");

		nodeAngle = new JFormattedTextField(NumberFormat.getNumberInstance());
		
		JLabel distanceLabel = new JLabel("Distance");

		nodeDistance = new JFormattedTextField(NumberFormat.getNumberInstance());

		JLabel zAxisLabel = new JLabel("Z axis");

		zAxis = new JFormattedTextField(NumberFormat.getNumberInstance());
		
		JLabel imageAngleLabel = new JLabel("Image angle");

		imageAngle = new JSlider();
		imageAngle.setMajorTickSpacing(10);
		imageAngle.setMinorTickSpacing(1);

		// The slider counts hundredths of a radian, so 2 * 100 * π ≈ 628.3 truncates to a maximum
		// of 628.
		imageAngle.setMaximum((int) (2 * 100 * Math.PI));
		imageAngle.setMinimum(0);
		imageAngle.setPaintTicks(true);

		this.setLayout(new GridBagLayout());
		
		addToLayout(nameLabel, 1);
		addToLayout(nodeName, 1);
		addToLayout(loopLabel, 1);
		addToLayout(loop, 1);
		addToLayout(fpsLabel, 1);
		addToLayout(fps, 1);
		addToLayout(angleLabel, 1);
		addToLayout(nodeAngle, 1);
		addToLayout(distanceLabel, 1);
		addToLayout(nodeDistance, 1);
		addToLayout(zAxisLabel, 1);
		addToLayout(zAxis, 1);
		
		setImage = new JButton("Image");
		addToLayout(setImage, 2);
		resetImage = new JButton("Remove Image");
		addToLayout(resetImage, 2);
		
		addToLayout(imageAngleLabel, 2);
		addToLayout(imageAngle, 2);

		setImage.addActionListener(new ActionListener()
		{
			
			public void actionPerformed(ActionEvent actionEvent)
			{
				// Assumes a BodyNode is selected; updateControlText enables this button only in
				// that case.
				BodyNode bodyNode = (BodyNode) currentNode;
				String projectPath = editor.projectDir.getText();
				String chosenDirectory = (String) editor.characterChooser.getSelectedItem();
				JFileChooser chooser = new JFileChooser(projectPath + "/" + chosenDirectory);
				int returnVal = chooser.showOpenDialog(NodeProperties.this);
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					File selectedFile = chooser.getSelectedFile();
					System.out.println("Selected file " + selectedFile);
					BufferedImage image = null;
					try
					{
						// If reading fails, image stays null, but the node still records the
						// chosen file name.
						image = ImageIO.read(selectedFile);
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					// Only the file name is kept; save writes it, and open resolves it against the
					// character directory.
					bodyNode.setImage(image, selectedFile.getName());
					notifyChange();
				}
				else
				{
					System.out.println("Canceled");
				}
			}
		});

		resetImage.addActionListener(new ActionListener()
		{
			
			public void actionPerformed(ActionEvent actionEvent)
			{
				((BodyNode) currentNode).setImage(null, null);
				notifyChange();
			}
		});

		KeyListener keyListener = new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{
			}

			public void keyReleased(KeyEvent e)
			{
				// Each release writes every field back, then has the parent re-sort its children
				// after the edit.
				updateNodeValues();
				sortSiblings(currentNode);
			}

			public void keyPressed(KeyEvent e)
			{
			}
		};

		ChangeListener changeListener = new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				updateImageAngle();
			}
		};

		nodeName.addKeyListener(keyListener);
		loop.addMouseListener(new MouseListener()
		{
			public void mouseReleased(MouseEvent e)
			{
				updateNodeValues();
			}

			public void mousePressed(MouseEvent e)
			{
			}

			public void mouseExited(MouseEvent e)
			{
			}

			public void mouseEntered(MouseEvent e)
			{
			}

			public void mouseClicked(MouseEvent e)
			{
			}
		});

		nodeDistance.addKeyListener(keyListener);
		nodeAngle.addKeyListener(keyListener);
		fps.addKeyListener(keyListener);
		zAxis.addKeyListener(keyListener);
		// JSlider.setValue fires this listener when the value changes, so a refresh from
		// setImageAngleToControl writes the rounded angle back to the node and fires nodeChange.
		imageAngle.addChangeListener(changeListener);
	}

	private void sortSiblings(Node node)
	{
		// The root has no parent, so it has nothing to re-sort.
		if (node.getParent() != null)
		{
			node.getParent().sortChildren();
		}
	}

	private void updateNodeValues()
	{
		// The name is written for every node type, including a Frame, whose name field is
		// disabled.
		currentNode.setName(nodeName.getText());
		if (currentNode instanceof BodyNode)
		{
			try
			{
				BodyNode bodyNode = (BodyNode) currentNode;
				// A comma becomes a dot, so "1,5" parses as 1.5. The fields are set in order, so
				// if distance fails to parse after angle succeeds, angle changes but distance, z
				// axis and image angle do not.
				bodyNode.setAngle(Float.valueOf(nodeAngle.getText().trim().replace(",", ".")));
				bodyNode.setDistance(Float.valueOf(nodeDistance.getText().trim().replace(",", ".")));
				// The z axis must parse as an integer; "2.5" throws and is caught below.
				bodyNode.setzAxis(Integer.valueOf(zAxis.getText().trim()));
				bodyNode.setImageAngle(getImageAngleFromControl());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if (currentNode instanceof Animation)
		{
			Animation animation = (Animation) currentNode;
			animation.setLoop(loop.isSelected());
		}
		else if (currentNode instanceof Character)
		{
			Character character = (Character) currentNode;
			// Unlike the BodyNode branch, a parse failure here, such as empty text, is not caught
			// and propagates out of the key handler.
			character.setFps(Integer.valueOf(fps.getText().trim()));
		}
		notifyChange();
	}

	private void updateImageAngle()
	{
		if (currentNode instanceof BodyNode)
		{
			BodyNode bodyNode = (BodyNode) currentNode;
			bodyNode.setImageAngle(getImageAngleFromControl());
		}
		notifyChange();
	}

	private float getImageAngleFromControl()
	{
		// Converts hundredths to radians, so 314 becomes 3.14.
		return imageAngle.getValue() / 100f;
	}

	private void setImageAngleToControl(float angle)
	{
		// Rounds to hundredths, so 1.5708 becomes 157; the slider's range model clamps values
		// outside 0 to 628, so -0.5 becomes 0.
		imageAngle.setValue(Math.round(angle * 100));
	}

	public void updateControlText()
	{
		// With no node selected, the controls keep whatever they last showed.
		if (currentNode == null)
			return;
		nodeName.setEnabled(!(currentNode instanceof Frame));
		loop.setEnabled(currentNode instanceof Animation);
		fps.setEnabled(currentNode instanceof Character);
		setImage.setEnabled(currentNode instanceof BodyNode);
		resetImage.setEnabled(currentNode instanceof BodyNode && ((BodyNode) currentNode).getImageFileName() != null);
		imageAngle.setEnabled(currentNode instanceof BodyNode);
		nodeDistance.setEnabled(currentNode instanceof BodyNode);
		nodeAngle.setEnabled(currentNode instanceof BodyNode);
		zAxis.setEnabled(currentNode instanceof BodyNode);
		
		if (currentNode instanceof BodyNode)
		{
			BodyNode bodyNode = (BodyNode) currentNode;
			nodeAngle.setValue(bodyNode.getAngle());
			nodeDistance.setValue(bodyNode.getDistance());
			zAxis.setValue(bodyNode.getzAxis());
			setImageAngleToControl(bodyNode.getImageAngle());
		}
		if (currentNode instanceof Animation)
		{
			Animation animation = (Animation) currentNode;
			loop.setSelected(animation.isLoop());
		}
		else
		{
			// Cleared for other node types so an earlier animation's loop state does not stay
			// visible.
			loop.setSelected(false);
		}
		if (currentNode instanceof Character)
		{
			Character character = (Character) currentNode;
			fps.setValue(character.getFps());
		}

		nodeName.setText(currentNode.getName());
	}

	private void notifyChange()
	{
		// Both values are null, and PropertyChangeSupport still delivers such an event, so every
		// call reaches the listeners.
		firePropertyChange("nodeChange", null, null);
	}

	public Node getCurrentNode()
	{
		return currentNode;
	}

	public void setCurrentNode(Node currentNode)
	{
		// Store the node first, since updateControlText reads currentNode.
		this.currentNode = currentNode;
		updateControlText();
	}
}
