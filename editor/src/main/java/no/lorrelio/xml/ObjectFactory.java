package no.lorrelio.xml;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the no.lorrelio.xml package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Character_QNAME = new QName("http://www.example.org/level", "character");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: no.lorrelio.xml
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AnimationType }
     * 
     */
    public AnimationType createAnimationType() {
        // Each of these is the same as calling the constructor. JAXB reads this registry when the
        // context is built from the package.
        return new AnimationType();
    }

    /**
     * Create an instance of {@link NodeType }
     * 
     */
    public NodeType createNodeType() {
        return new NodeType();
    }

    /**
     * Create an instance of {@link CharacterType }
     * 
     */
    public CharacterType createCharacterType() {
        return new CharacterType();
    }

    /**
     * Create an instance of {@link FrameType }
     * 
     */
    public FrameType createFrameType() {
        return new FrameType();
    }

    /**
     * Create an instance of {@link AnimationType.Frames }
     * 
     */
    public AnimationType.Frames createAnimationTypeFrames() {
        return new AnimationType.Frames();
    }

    /**
     * Create an instance of {@link NodeType.Children }
     * 
     */
    public NodeType.Children createNodeTypeChildren() {
        return new NodeType.Children();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CharacterType }
     * {@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.example.org/level", name = "character")
    public JAXBElement<CharacterType> createCharacter(CharacterType value) {
        // CharacterType has no root element annotation, so a character document is marshalled by
        // wrapping it here. A null scope makes this a global element.
        return new JAXBElement<CharacterType>(_Character_QNAME, CharacterType.class, null, value);
    }

}
