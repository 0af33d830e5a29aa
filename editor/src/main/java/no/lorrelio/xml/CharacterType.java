package no.lorrelio.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for characterType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="characterType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fps" type="{http://www.w3.org/2001/XMLSchema}int" default="10"/>
 *         &lt;element name="animation" type="{http://www.example.org/level}animationType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "characterType", propOrder = {
    "name",
    "fps",
    "animation"
})
public class CharacterType {

    // JAXB sets this field directly during unmarshal, so setName is not called then.
    @XmlElement(required = true)
    protected String name;
    // The default of 10 applies only when fps is present but empty. If it is absent, fps stays
    // null and getFps() returns null.
    @XmlElement(defaultValue = "10")
    protected Integer fps;
    // The schema expects at least one animation, but an object built in code may hold none.
    @XmlElement(required = true)
    protected List<AnimationType> animation;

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
     * Gets the value of the fps property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFps() {
        return fps;
    }

    /**
     * Sets the value of the fps property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFps(Integer value) {
        this.fps = value;
    }

    /**
     * Gets the value of the animation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the animation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAnimation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AnimationType }
     * 
     * 
     */
    public List<AnimationType> getAnimation() {
        // Created lazily, so this never returns null. The list is the live field, and additions
        // show up when marshalled.
        if (animation == null) {
            animation = new ArrayList<AnimationType>();
        }
        return this.animation;
    }

}
