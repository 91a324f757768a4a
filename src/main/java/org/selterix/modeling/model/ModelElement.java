package org.selterix.modeling.model;

import org.selterix.modeling.graphics.Graphics;

/**
 * Base class of every element of a {@link Model}: its id, name, graphics, description and URL.
 *
 */
public class ModelElement {

	/**
	 * The string fields start empty, not null, so reading one before it is set gives "".
	 */
	private String id = new String();
	private String name = new String();
	/**
	 * Null until a subclass or caller sets it; a Transition sets its own in the constructor.
	 */
	private Graphics graphics;
	/**
	 * Description of the element, as held in a GraphML data element.
	 */
	private String data = new String();
	private String url = new String();
	/**
	 * Starts at 0 on every new element.
	 */
	private long counter = 0;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Graphics getGraphics() {
		return graphics;
	}

	public void setGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getCounter() {
		return counter;
	}

	public void setCounter(long counter) {
		this.counter = counter;
	}
}
