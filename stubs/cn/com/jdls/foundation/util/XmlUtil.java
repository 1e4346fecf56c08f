// Stand-in for the foundation framework's XML helpers (cn.com.jdls.foundation.util), called members only.
package cn.com.jdls.foundation.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import cn.com.jdls.foundation.log.LogMgr;
import cn.com.jdls.foundation.xml.XmlNode;

/**
 * Finds elements in XML text. The text may be a fragment with several top-level elements and may
 * start with an XML declaration; it is parsed inside a synthetic root element.
 */
public class XmlUtil {

    private static DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

    /**
     * All elements of that name, at any depth, in document order; null when there are none.
     */
    public static XmlNode[] getElementNodeList(String text, String name) {
        Element root = parse(text);
        if (root == null) {
            return null;
        }
        NodeList list = root.getElementsByTagName(name);
        if (list.getLength() == 0) {
            return null;
        }
        XmlNode[] nodes = new XmlNode[list.getLength()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = new XmlNode((Element) list.item(i));
        }
        return nodes;
    }

    /**
     * The first element of that name in document order, or null.
     */
    public static XmlNode getFirstElementNode(String text, String name) {
        XmlNode[] nodes = getElementNodeList(text, name);
        if (nodes == null) {
            return null;
        }
        return nodes[0];
    }

    private static Element parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        if (s.length() > 0 && s.charAt(0) == '\uFEFF') {
            s = s.substring(1).trim();
        }
        if (s.startsWith("<?xml")) {
            s = s.substring(s.indexOf("?>") + 2);
        }
        try {
            Document doc = builderFactory.newDocumentBuilder().parse(
                    new InputSource(new StringReader("<xml-fragment>" + s + "</xml-fragment>")));
            return doc.getDocumentElement();
        } catch (Exception ex) {
            LogMgr.getLog(XmlUtil.class).error("XML解析失败:" + ex.getMessage());
            return null;
        }
    }
}
