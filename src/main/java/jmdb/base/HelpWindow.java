/*
 * Shows the help file in a read-only HTML pane inside an internal frame, opened at the anchor
 * passed to the constructor, and loads each clicked link into the same pane. When a page can't be
 * loaded, the pane switches to plain text with a localized notice and the URL, and the failure is
 * logged.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Shows the HTML help file at JMDBMain.cfgHelpfileURL and follows its links.
 */
public class HelpWindow extends JInternalFrame {

	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	private JEditorPane helpPane = new JEditorPane();

	/**
	 * @param pos The anchor in the help file to show.
	 */
	public HelpWindow(String pos) {
		super(resMessagesBundle.getString("HelpWindow.title"), true, true, true, true);
		setName("HelpWindow");
		// The frame doesn't close itself; the listener hands it to JMDBMain.myJMDBMain.removeFrame
		// instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				JMDBMain.myJMDBMain.removeFrame(HelpWindow.this);
			}
		});
		helpPane.setEditable(false);
		helpPane.addHyperlinkListener(e -> {
			// Only ACTIVATED events, that is clicks, load a page; entering or leaving a link is
			// ignored.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
				showPage(e.getURL().toString());
		});
		getContentPane().add(new JScrollPane(helpPane), BorderLayout.CENTER);
		setSize(600, 450);
		// The anchor follows '#', so pos "search" opens cfgHelpfileURL#search.
		showPage(JMDBMain.cfgHelpfileURL + "#" + pos);
		setVisible(true);
	}

	private void showPage(String url) {
		try {
			helpPane.setPage(url);
		} catch (IOException ex) {
			// The content type is switched first so the notice is shown as text and not parsed as
			// HTML.
			helpPane.setContentType("text/plain");
			helpPane.setText(resMessagesBundle.getString("HelpWindow.label.notfound") + " " + url);
			JMDBMain.myJMDBMain.log(1, "HelpWindow: the help file couldn't be read: " + url, ex);
		}
	}
}
