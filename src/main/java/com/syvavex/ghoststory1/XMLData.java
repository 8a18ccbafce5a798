/*
 * Keeps the story list as list.xml in the app's files directory. copyXML copies the bundled asset
 * there, isXMLExist checks whether that copy exists, and palseXML reads it into GhostStory
 * objects. palseXML reads only the copied file and never the asset, so the copy must exist first.
 */
package com.syvavex.ghoststory1;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class XMLData {
	String path = "/data/data/com.syvavex.ghoststory1/files/";
	String filename = "list.xml";
	
	/**
	 * Holds the full path of the copied list, built from the two fields above.
	 */
	String outFileName = path+ filename;
	
	public XMLData(){
		
	}
	public boolean isXMLExist(){
		File file = new File(outFileName);
		return file.exists();
	}
	public void copyXML(Context mContext) throws IOException{
    	OutputStream myOutput = null;
    	InputStream myInput = null;
    	File file = new File(path);
    	// Creates the directory if it is missing so the output stream can open.
    	if(!file.exists()){
    		file.mkdirs();
    	}
	    // Overwrites any existing copy.
	    myOutput = new FileOutputStream(outFileName);
	    myInput = mContext.getAssets().open(filename);
	    byte[] buffer = new byte[1024];
		int length; 
        // read returns -1 at the end of the stream, which ends the loop; each chunk is written
        // with its actual length, up to 1024 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length); 
        }
        myOutput.flush();
        myInput.close();
        myOutput.close();
	}
	public List<GhostStory> palseXML(){
    	File xmlFile = new File(outFileName);
    	SAXBuilder sax = new SAXBuilder(); 
    	// Stays null if building the document fails; an error while reading stories returns the
    	// stories added so far.
    	List<GhostStory> listall = null;
    	try {
    		Document xmlDom = sax.build(xmlFile); 
			Element root = xmlDom.getRootElement(); 
			List<?> storyList = root.getChildren();
			Iterator<?> listIt = storyList.iterator();
			listall = new ArrayList<GhostStory>();
			while(listIt.hasNext()){
				Element dict = (Element) listIt.next();
				GhostStory story = new GhostStory();
				story.setId(Integer.parseInt(dict.getChild("id").getText()));
				story.setName(dict.getChild("name").getText());
				// The filename is "ghost" plus the id, so id 7 gives "ghost7", which matches the
				// raw resource name.
				story.setFilename("ghost"+dict.getChild("id").getText());
				story.setPlaying(false);
				listall.add(story);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return listall;
	}
}
