package jmdb.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * Shows an image centred on the screen until it is disposed, at the latest after the given
 * milliseconds.
 */
public class SplashWindow extends JWindow {

	public SplashWindow(String imageResource, Frame owner, int millis) {
		super(owner);
		getContentPane().add(new JLabel(new ImageIcon(ClassLoader.getSystemResource(imageResource))));
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centred on the whole screen, not on owner.
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
		// The Swing Timer fires on the event thread, and without repeats it fires once.
		Timer timer = new Timer(millis, e -> dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
