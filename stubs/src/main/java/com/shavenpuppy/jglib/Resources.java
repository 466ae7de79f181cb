/*
 * Stand-in for the engine library com.shavenpuppy.jglib, which is not rebuilt here: loads the
 * game's XML data and keeps the resources it names.
 */
package com.shavenpuppy.jglib;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.lwjgl.util.Color;
import org.w3c.dom.Element;

import com.shavenpuppy.jglib.resources.Range;
import com.shavenpuppy.jglib.util.XMLUtil;

/**
 * The registry of named resources.
 * <p>
 * Each element of a data file becomes an instance of the class its "class" attribute names
 * (through a constructor taking the name, or none); its attributes set the fields of that name,
 * private ones of superclasses included. A field of a resource type names another resource,
 * resolved once the whole file is registered. On create, each transient field of a resource
 * type is filled with the resource named by the String field whose name is its longest prefix
 * (mine1 fills mine1Image, appearance fills appearanceResource).
 */
public class Resources {

	private static final Map<String, Resource> RESOURCES = new HashMap<>();

	/** Resource-typed fields waiting for the resource they name: owner, field, name */
	private static final List<Object[]> REFERENCES = new ArrayList<>();

	private static final Resource.Loader LOADER = element -> {
		Class<?> clazz = Class.forName(element.getAttribute("class"));
		String name = element.hasAttribute("name") ? element.getAttribute("name") : null;
		Resource resource;
		try {
			resource = (Resource) clazz.getConstructor(String.class).newInstance(name);
		} catch (NoSuchMethodException e) {
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			resource = (Resource) constructor.newInstance();
			resource.setName(name);
		}
		resource.load(element, Resources.LOADER);
		return resource;
	};

	private Resources() {
	}

	/**
	 * @return the registered resource of that name
	 * @throws IllegalArgumentException if there is none
	 */
	public static Resource get(String name) {
		Resource resource = RESOURCES.get(name);
		if (resource == null) {
			throw new IllegalArgumentException("No resource named " + name);
		}
		return resource;
	}

	/**
	 * Loads a data file from the classpath: each top-level element is loaded and registered in
	 * document order, references are resolved, then the auto-created resources are created.
	 */
	public static void load(String path) throws Exception {
		List<Resource> loaded = new ArrayList<>();
		try (InputStream in = Resources.class.getResourceAsStream(path)) {
			if (in == null) {
				throw new IllegalArgumentException("No data file " + path);
			}
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			for (Element element : XMLUtil.getChildren(root, null)) {
				loaded.add(LOADER.load(element));
			}
		}
		for (Resource resource : loaded) {
			RESOURCES.put(resource.getName(), resource);
			resource.register();
		}
		for (Object[] reference : REFERENCES) {
			((Field) reference[1]).set(reference[0], get((String) reference[2]));
		}
		REFERENCES.clear();
		for (Resource resource : loaded) {
			if (resource.isAutoCreated()) {
				resource.create();
			}
		}
	}

	/**
	 * Destroys and deregisters every resource
	 */
	public static void unload() {
		for (Resource resource : RESOURCES.values()) {
			resource.destroy();
			resource.deregister();
		}
		RESOURCES.clear();
	}

	static void setField(Resource resource, String key, String value) throws Exception {
		Field field = null;
		for (Class<?> c = resource.getClass(); field == null && c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(key) && !Modifier.isStatic(f.getModifiers())) {
					field = f;
				}
			}
		}
		if (field == null) {
			throw new IllegalArgumentException(resource.getClass().getName() + " has no field " + key);
		}
		field.setAccessible(true);
		Class<?> type = field.getType();
		String[] parts = value.split(",");
		if (type == String.class) {
			field.set(resource, value);
		} else if (type == int.class) {
			field.setInt(resource, Integer.parseInt(value.trim()));
		} else if (type == float.class) {
			field.setFloat(resource, Float.parseFloat(value.trim()));
		} else if (type == boolean.class) {
			field.setBoolean(resource, Boolean.parseBoolean(value.trim()));
		} else if (type == Range.class) {
			field.set(resource, new Range(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[parts.length - 1].trim())));
		} else if (type == Color.class) {
			int[] rgba = {0, 0, 0, 255};
			for (int i = 0; i < parts.length; i++) {
				rgba[i] = Integer.parseInt(parts[i].trim());
			}
			field.set(resource, new Color(rgba[0], rgba[1], rgba[2], rgba[3]));
		} else if (Resource.class.isAssignableFrom(type)) {
			REFERENCES.add(new Object[] {resource, field, value});
		} else {
			throw new IllegalArgumentException("Can't load " + key + " of " + resource.getClass().getName());
		}
	}

	/**
	 * Fills the transient resource fields of a resource being created from their String names,
	 * and creates every resource it refers to
	 */
	static void resolve(Resource resource) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = resource.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		try {
			for (Field field : fields) {
				if (!Resource.class.isAssignableFrom(field.getType())) {
					continue;
				}
				if (!Modifier.isTransient(field.getModifiers())) {
					Resource referred = (Resource) field.get(resource);
					if (referred != null) {
						referred.create();
					}
					continue;
				}
				Field nameField = null;
				for (Field f : fields) {
					if (f.getType() == String.class && !Modifier.isTransient(f.getModifiers()) && field.getName().startsWith(f.getName())
							&& (nameField == null || f.getName().length() > nameField.getName().length())) {
						nameField = f;
					}
				}
				String name = nameField == null ? null : (String) nameField.get(resource);
				if (name != null) {
					Resource referred = get(name);
					referred.create();
					field.set(resource, referred);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

}
