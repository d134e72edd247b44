/*
 * A plain holder for one game row. The code, name and description are fixed when it is built;
 * selected is the only state that changes, and MyCustomArrayAdapter's checkbox sets it.
 */
package com.pelnelio.droid21;

/**
 * A game in the notification settings list: its code, its name and whether it is checked.
 */
public class Model {
	private final int juego;
	private final String name;
	private final String description;
	/**
	 * Starts false, and the adapter reads it each time it redraws the checkbox.
	 */
	private boolean selected;

	public Model(int juego, String name, String description) {
		this.juego = juego;
		this.name = name;
		this.description = description;
	}

	public int getJuego() {
		return juego;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
