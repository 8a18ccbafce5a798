/*
 * Writes XML straight to the list file's path and parses it with XMLData under plain JUnit, then
 * deletes the file after each test.
 */
package com.syvavex.ghoststory1;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class XMLDataTest {
	static final File LIST = GhostTestCase.LIST;

	static List<GhostStory> parse(String xml) throws Exception {
		LIST.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(LIST)) {
			out.write(xml);
		}
		return new XMLData().palseXML();
	}

	@After
	public void removeList() {
		LIST.delete();
	}

	@Test
	public void parseKeepsTheStoriesBeforeABadOneAndGivesNullForABrokenFile() throws Exception {
		List<GhostStory> stories = parse("<list><story><id>7</id><name>a</name></story><story><name>b</name></story>"
				+ "<story><id>8</id><name>c</name></story></list>");
		// The second story has no id, so parsing stops there. Only the first story is kept, and
		// the third is lost.
		assertEquals(1, stories.size());
		// The file name is built from the id, so id 7 gives ghost7.
		assertEquals("ghost7", stories.get(0).getFilename());
		assertFalse(stories.get(0).isPlaying());
		// A truncated document makes the parse return null rather than a partial list.
		assertNull(parse("<list><story>"));
	}
}
