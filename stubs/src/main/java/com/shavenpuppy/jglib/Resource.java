/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: a plain
 * resource that the game's XML data loads into, with only the members the game calls.
 */
package com.shavenpuppy.jglib;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A named thing loaded from the game's data. Lifecycle: load, register, create, destroy, deregister.
 */
public abstract class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads the game's data
	 */
	public interface Loader {

		/**
		 * @return a new resource of the class that the element names, loaded from it
		 */
		Resource load(Element element) throws Exception;

	}

	private String name;

	private transient boolean created;
	private transient boolean autoCreated;

	public Resource() {
	}

	public Resource(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	/**
	 * Sets this resource's fields from the element's attributes, by name. "class" and "name" are
	 * the loader's own.
	 */
	public void load(Element element, Loader loader) throws Exception {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			String key = attribute.getNodeName();
			if (!key.equals("class") && !key.equals("name")) {
				Resources.setField(this, key, attribute.getNodeValue());
			}
		}
	}

	/**
	 * Fills the transient resource fields from their names, then calls doCreate. Does nothing if
	 * already created.
	 */
	public void create() {
		if (created) {
			return;
		}
		created = true;
		Resources.resolve(this);
		doCreate();
	}

	public void destroy() {
		if (!created) {
			return;
		}
		created = false;
		doDestroy();
	}

	public boolean isCreated() {
		return created;
	}

	/**
	 * Marks this resource to be created as soon as the data is loaded
	 */
	protected void setAutoCreated() {
		autoCreated = true;
	}

	boolean isAutoCreated() {
		return autoCreated;
	}

	/**
	 * Only top-level elements are registered here, so a sub-resource is created and destroyed by
	 * its owner alone; nothing more to do.
	 */
	protected void setSubResource(boolean subResource) {
	}

	final void register() {
		doRegister();
	}

	final void deregister() {
		doDeregister();
	}

	protected void doRegister() {
	}

	protected void doDeregister() {
	}

	protected void doCreate() {
	}

	protected void doDestroy() {
	}

}
