/**
 * Binds this package's JAXB classes to the level namespace, with qualified local elements.
 */
@XmlSchema(namespace = "http://www.example.org/level", elementFormDefault = XmlNsForm.QUALIFIED)
package no.lorrelio.xml;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
