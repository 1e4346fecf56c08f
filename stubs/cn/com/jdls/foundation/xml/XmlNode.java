// Stand-in for the foundation framework's XML element wrapper (cn.com.jdls.foundation.xml), called members only.
package cn.com.jdls.foundation.xml;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One parsed XML element. Its markup is given back as text, so callers can parse it again.
 */
public class XmlNode {

    private static TransformerFactory transformerFactory = TransformerFactory.newInstance();

    private Element element;

    public XmlNode(Element element) {
        this.element = element;
    }

    /**
     * The attribute value, "" when absent.
     */
    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    /**
     * The inner content: the trimmed text of a leaf element, or the inner markup when the element
     * has child elements.
     */
    public String getValueStr() {
        NodeList children = element.getChildNodes();
        boolean hasElement = false;
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                hasElement = true;
                break;
            }
        }
        if (!hasElement) {
            return element.getTextContent().trim();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < children.getLength(); i++) {
            sb.append(serialize(children.item(i)));
        }
        return sb.toString().trim();
    }

    /**
     * The element's own markup.
     */
    public String getNodeStr() {
        return serialize(element);
    }

    public String toString() {
        return getNodeStr();
    }

    private static String serialize(Node node) {
        try {
            Transformer t = transformerFactory.newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            t.transform(new DOMSource(node), new StreamResult(sw));
            return sw.toString();
        } catch (TransformerException ex) {
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }
}
