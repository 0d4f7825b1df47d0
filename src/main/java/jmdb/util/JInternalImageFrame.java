/*
 * Shows one image, centred, in an internal frame titled with the image file's name.
 */
package jmdb.util;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class JInternalImageFrame extends JInternalFrame {
	private static final long serialVersionUID = -2896369886169612601L;

	JLabel labelImage = new JLabel();
	
	public JInternalImageFrame(){  
		labelImage.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(labelImage, BorderLayout.CENTER);
	}
	
	/**
	 * A null or missing file leaves the frame empty and untitled; otherwise ImageIcon loads the
	 * picture from the absolute path.
	 */
	public JInternalImageFrame(File fileImageWithFullPath)  {
		this();
		if((fileImageWithFullPath != null) && (fileImageWithFullPath.exists())) {
			setTitle(fileImageWithFullPath.getName());
			labelImage.setIcon(new ImageIcon(fileImageWithFullPath.getAbsolutePath()));
		}
	}
	

}
