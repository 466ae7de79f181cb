/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: XML helpers.
 */
package com.shavenpuppy.jglib.util;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLUtil {

	private XMLUtil() {
	}

	/**
	 * @return the child elements with that tag, or all of them when the tag is null
	 */
	public static List<Element> getChildren(Element element, String tag) {
		List<Element> children = new ArrayList<>();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (tag == null || tag.equals(node.getNodeName()))) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * @return the attribute as an int, or the default when it is absent
	 */
	public static int getInt(Element element, String attribute, int defaultValue) {
		return element.hasAttribute(attribute) ? Integer.parseInt(element.getAttribute(attribute).trim()) : defaultValue;
	}

}
