/*
 * Wraps JAXB marshalling and unmarshalling for the generated XML classes, creating a fresh
 * JAXBContext from the package of the class involved on each call. marshall writes indented XML to
 * a file. unmarshal reads through a StAX reader with DTD and external entity support switched off
 * and returns the root element's value.
 */
package editor.character;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class CharacterXMLMarshaller
{
	public static void marshall(JAXBElement<?> objectElement, String filename) throws JAXBException, IOException
	{
		Class<?> objectClass = objectElement.getValue().getClass();
		// The context is built from the value's package name, so that package must hold the JAXB
		// factory or index for the generated types.
		JAXBContext context = JAXBContext.newInstance(objectClass.getPackage().getName());
		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(objectElement, new FileOutputStream(filename));
	}

	@SuppressWarnings({ "unchecked" })
	public static <T> T unmarshal(Class<T> docClass, InputStream inputStream) throws JAXBException
	{
		String packageName = docClass.getPackage().getName();
		JAXBContext jc = JAXBContext.newInstance(packageName);
		Unmarshaller u = jc.createUnmarshaller();
		// Read through a parser with DTDs and external entities disabled
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		XMLStreamReader reader;
		try
		{
			reader = inputFactory.createXMLStreamReader(inputStream);
		}
		catch (XMLStreamException e)
		{
			// Reader creation failures are rethrown as JAXBException so callers catch a single
			// exception type.
			throw new JAXBException(e);
		}
		// The cast is unchecked; a root element of a type other than T fails only when the caller
		// uses the result.
		JAXBElement<T> doc = (JAXBElement<T>) u.unmarshal(reader);
		return doc.getValue();
	}
}
