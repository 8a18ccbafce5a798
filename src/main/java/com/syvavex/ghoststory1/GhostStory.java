/*
 * Bean for one story entry: an id, a display name, a file name and a playing flag, each set
 * through setters; the id has a setter but no getter.
 */
package com.syvavex.ghoststory1;

public class GhostStory {
	private int id;
	private String name;
	private String filename;
	private boolean playing;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
