/*
 * Converts between the editor's Character tree (Character, Animation, Frame, BodyNode) and the
 * JAXB types that make up a character.xml file. open reads the file, unmarshals it, and then
 * rebuilds the tree top-down through createCharacter, createAnimation, createFrame and
 * createBodyNode. save walks the tree in the same order into ObjectFactory-made types and hands
 * the root element to CharacterXMLMarshaller. The static openPath, set by open, is read by
 * createBodyNode to locate images, so image loading depends on open having set it first. Errors
 * are printed rather than thrown, and open returns null when any step fails.
 */
package editor.character;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import no.lorrelio.xml.AnimationType;
import no.lorrelio.xml.CharacterType;
import no.lorrelio.xml.FrameType;
import no.lorrelio.xml.NodeType;
import no.lorrelio.xml.ObjectFactory;

public class CharacterXML
{
	private static String			savePath	= "data/characters/";
	/**
	 * Directory of the most recent open call, kept statically so the recursive createBodyNode can
	 * pass it to the image loader without threading it through every builder.
	 */
	private static String			openPath;

	/**
	 * Reads path + "/character.xml" and builds the full Character tree; returns null after
	 * printing the stack trace if the file is missing, unparsable or an image fails to load.
	 */
	public static Character open(String path, String name, ImageLoader imageLoader)
	{
		try
		{
			openPath = path;
			FileInputStream fileInputStream = new FileInputStream(new File(openPath + "/character.xml"));
			CharacterType characterType = CharacterXMLMarshaller.unmarshal(CharacterType.class, fileInputStream);
			return createCharacter(characterType, imageLoader);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (JAXBException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static Character createCharacter(CharacterType characterType, ImageLoader imageLoader) throws IOException
	{
		Character character = new Character();
		character.setName(characterType.getName());
		// Fps is optional in the XML; when it is absent the character gets 10.
		character.setFps(characterType.getFps() != null ? characterType.getFps().intValue() : 10);
		for (AnimationType animation : characterType.getAnimation())
		{
			character.addChild(createAnimation(animation, imageLoader));
		}
		return character;
	}

	private static Animation createAnimation(AnimationType animationType, ImageLoader imageLoader) throws IOException
	{
		Animation animation = new Animation();
		animation.setName(animationType.getName());
		// Loop is optional; an absent value counts as false.
		animation.setLoop(animationType.isLoop() != null ? animationType.isLoop().booleanValue() : false);
		for (FrameType frameType : animationType.getFrames().getFrame())
		{
			animation.addChild(createFrame(frameType, imageLoader));
		}
		return animation;
	}

	private static Frame createFrame(FrameType frameType, ImageLoader imageLoader) throws IOException
	{
		Frame frame = new Frame();
		// The frame's name is its stored number as text, so number 3 becomes "3".
		frame.setName(frameType.getNumber() + "");
		frame.setDuration(frameType.getDuration());
		// Replaces the default root node that the Frame constructor creates.
		frame.setRootNode(createBodyNode(frameType.getRootNode(), imageLoader));
		return frame;
	}

	private static BodyNode createBodyNode(NodeType nodeType, ImageLoader imageLoader) throws IOException
	{
		BodyNode bodyNode = new BodyNode(nodeType.getName());
		bodyNode.setAngle(nodeType.getAngle());
		bodyNode.setDistance(nodeType.getDistance());
		// An absent z value leaves the BodyNode's own default in place.
		if (nodeType.getZvalue() != null)
			bodyNode.setzAxis(nodeType.getZvalue().intValue());
		// An image is loaded only for a non-empty file name, and it is resolved against the
		// directory remembered by open.
		if (nodeType.getImage() != null && !nodeType.getImage().isEmpty())
			bodyNode.setImage(imageLoader.loadImage(openPath, nodeType.getImage()), nodeType.getImage());
		bodyNode.setImageAngle(nodeType.getImageAngle());

		// Recurses depth-first, so children are added in file order beneath their parent.
		for (int j = 0; j < nodeType.getChildren().getNode().size(); j++)
			bodyNode.addChild(createBodyNode(nodeType.getChildren().getNode().get(j), imageLoader));

		return bodyNode;
	}

	/**
	 * Writes to path/name/character.xml, building the JAXB tree first and then marshalling it in
	 * one step.
	 */
	public static void save(String path, String name, final Character character)
	{
		ObjectFactory objectFactory = new ObjectFactory();
		String filePath = path + "/" + name + "/character.xml";
		String dirPath = path + "/" + name;

		CharacterType characterType = objectFactory.createCharacterType();
		// The element wraps characterType itself, so the fields filled in below are what get
		// marshalled.
		JAXBElement<CharacterType> elem = objectFactory.createCharacter(characterType);

		characterType.setName(character.getName());
		characterType.setFps(character.getFps());

		for (int i = 0; i < character.getChildCount(); i++)
		{
			// Every child of a Character is cast to Animation; a child of any other type throws
			// ClassCastException.
			Animation animation = (Animation) character.getChild(i);
			AnimationType animationType = createAnimationType(animation, objectFactory);
			characterType.getAnimation().add(animationType);
		}

		try
		{
			// mkdir creates only the last directory level, so path must already exist; an existing
			// directory is left as it is.
			new File(dirPath).mkdir();
			System.out.println("Saving...");
			CharacterXMLMarshaller.marshall(elem, filePath);
			System.out.println("Saving complete!");
		}
		catch (JAXBException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private static AnimationType createAnimationType(Animation animation, ObjectFactory objectFactory)
	{
		AnimationType animationType = objectFactory.createAnimationType();
		animationType.setName(animation.getName());
		animationType.setLoop(animation.isLoop());
		animationType.setFrames(objectFactory.createAnimationTypeFrames());
		for (int f = 0; f < animation.getChildCount(); f++)
		{
			Frame frame = (Frame) animation.getChild(f);
			FrameType frameType = createFrameType(frame, objectFactory);
			animationType.getFrames().getFrame().add(frameType);
		}
		return animationType;
	}

	private static FrameType createFrameType(Frame frame, ObjectFactory objectFactory)
	{
		FrameType frameType = objectFactory.createFrameType();
		// The number is the 1-based position within the animation, so the third frame is written
		// as 3, which open then turns into the name "3".
		frameType.setNumber(frame.getParent().getIndexOfChild(frame) + 1);
		frameType.setDuration(frame.getDuration());
		// Only the first child is written, since a frame holds a single root body node.
		frameType.setRootNode(createNodeType(frame.getFirstChild(), objectFactory));

		return frameType;
	}

	private static NodeType createNodeType(BodyNode bodyNode, ObjectFactory objectFactory)
	{
		NodeType nodeType = objectFactory.createNodeType();

		nodeType.setAngle(bodyNode.getAngle());
		nodeType.setDistance(bodyNode.getDistance());
		nodeType.setZvalue(bodyNode.getzAxis());
		nodeType.setName(bodyNode.getName());
		nodeType.setImage(bodyNode.getImageFileName());
		nodeType.setImageAngle(bodyNode.getImageAngle());

		nodeType.setChildren(objectFactory.createNodeTypeChildren());

		for (int i = 0; i < bodyNode.getChildCount(); i++)
		{
			BodyNode childNode = (BodyNode) bodyNode.getChild(i);
			NodeType childType = createNodeType(childNode, objectFactory);
			nodeType.getChildren().getNode().add(childType);
		}

		return nodeType;
	}
}
