package no.lorrelio.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for animationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="animationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="loop" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false"/>
 *         &lt;element name="frames">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="frame" type="{http://www.example.org/level}frameType" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "animationType", propOrder = {
    "name",
    "loop",
    "frames"
})
public class AnimationType {

    // Binding goes through the fields, not the accessors, so these annotations decide the XML.
    // Required is not checked when an object is built, so name stays null until it is set or read.
    @XmlElement(required = true)
    protected String name;
    // The default applies only when loop is present but empty. When the element is absent, loop
    // stays null.
    @XmlElement(defaultValue = "false")
    protected Boolean loop;
    // Output order follows propOrder, which must list every mapped field by its Java name.
    @XmlElement(required = true)
    protected AnimationType.Frames frames;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the loop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isLoop() {
        // May return null, and unboxing it throws, so callers needing a primitive must treat null
        // as false themselves.
        return loop;
    }

    /**
     * Sets the value of the loop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setLoop(Boolean value) {
        this.loop = value;
    }

    /**
     * Gets the value of the frames property.
     * 
     * @return
     *     possible object is
     *     {@link AnimationType.Frames }
     *     
     */
    public AnimationType.Frames getFrames() {
        return frames;
    }

    /**
     * Sets the value of the frames property.
     * 
     * @param value
     *     allowed object is
     *     {@link AnimationType.Frames }
     *     
     */
    public void setFrames(AnimationType.Frames value) {
        this.frames = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="frame" type="{http://www.example.org/level}frameType" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "frame"
    })
    public static class Frames {

        // There is no setter. JAXB fills the field directly, and callers add frames through
        // getFrame().
        @XmlElement(required = true)
        protected List<FrameType> frame;

        /**
         * Gets the value of the frame property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the frame property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFrame().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FrameType }
         * 
         * 
         */
        public List<FrameType> getFrame() {
            // Created lazily so getFrame() never returns null. An animation with no frame elements
            // gives an empty list, though the schema expects at least one.
            if (frame == null) {
                frame = new ArrayList<FrameType>();
            }
            return this.frame;
        }

    }

}
