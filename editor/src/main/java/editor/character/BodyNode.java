package editor.character;

public class BodyNode extends Node {
	private int zAxis;
	private float angle;
	private float distance;
	private Object image = null;
	private String imageFileName;
	private float imageAngle;

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public float getDistance() {
		return distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public BodyNode(String name) {
		this.name = name;
		angle = 0;
		distance = 0;
	}

	public String toString() {
		return name;
	}

	public void setImage(Object image, String fileName) {
		this.image = image;
		this.imageFileName = fileName;
	}

	public Object getImage() {
		return image;
	}

	public String getImageFileName() {
		return this.imageFileName;
	}

	public float getImageAngle() {
		return imageAngle;
	}

	public void setImageAngle(float imageAngle) {
		this.imageAngle = imageAngle;
	}

	public int getzAxis() {
		return zAxis;
	}

	public void setzAxis(int zAxis) {
		this.zAxis = zAxis;
	}

	/**
	 * Walks up the parent chain to the nearest Frame ancestor, so the node must sit somewhere
	 * under a Frame.
	 */
	@Override
	public Frame getFrame() {
		if (parent instanceof Frame)
			return (Frame) parent;
		else
			return parent.getFrame();
	}

	/**
	 * Deep-copies this node and its whole subtree. The image object is shared with the original,
	 * and the copy has no parent until added.
	 */
	public BodyNode copyBodyNode() {
		BodyNode copy = new BodyNode(this.getName());
		copy.setAngle(this.getAngle());
		copy.setDistance(this.getDistance());
		copy.setzAxis(this.getzAxis());
		copy.setImage(this.getImage(), this.getImageFileName());
		copy.setImageAngle(this.getImageAngle());
		// Every child must be a BodyNode, or this cast fails.
		for (int i = 0; i < this.getChildCount(); i++) {
			BodyNode newChild = ((BodyNode) this.getChild(i)).copyBodyNode();
			copy.addChild(newChild);
		}

		return copy;
	}
}
