/*
 * Collects search input in an internal frame and turns it into a new SimpleResultWindow, which is
 * handed to JMDBMain.myJMDBMain.addFrame. The expression search reads the text, the category, one
 * of three exclusive search types and the option boxes. The release date search builds two
 * YYYY-MM-DD patterns from day, month and year boxes, plus a country. Every date and country box
 * starts with "%" for any value, and the ends of a date range are widened to the first or last day
 * of their year or month.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.YearMonth;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * The search window: searches movies, actors, directors or producers by an expression, or movies
 * by their release dates, and opens a SimpleResultWindow with the hits.
 */
public class SearchWindow extends JInternalFrame {

	/** Search through LIKE even where the database supports a full text search */
	public static boolean cfgDisableTextSearch = false;

	/** The categories as SimpleResultWindowThread reads them */
	private static final String[] CATEGORIES = { "Movies", "Actors", "Directors", "Producers" };
	/**
	 * The entry placed first in every date and country box, also used for any open part of a date.
	 */
	private static final String ANY = "%";
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");

	private JTextField expressionField = null;
	private JComboBox<String> categoryBox = null;
	private JRadioButton wordSearchButton = null;
	private JRadioButton wholeStringSearchButton = null;
	private JRadioButton regExpSearchButton = null;
	private JCheckBox beginWithBox = null;
	private JCheckBox endWithBox = null;
	private JCheckBox akaSearchBox = null;
	private JCheckBox quickSearchBox = null;
	private JCheckBox seriesEpisodesBox = null;
	/**
	 * Each array holds the day, month and year boxes in that order.
	 */
	private JComboBox<String>[] fromDateBoxes = null;
	private JComboBox<String>[] toDateBoxes = null;
	private JComboBox<String> countryBox = null;
	private JButton searchButton = null;
	private JButton releasedateSearchButton = null;
	private JLabel statusLabel = null;
	private EventHandler eventHandler = new EventHandler();

	class EventHandler implements ActionListener {
		/**
		 * Pressing Enter in the expression field also fires an action, so it searches like the
		 * button; exceptions are logged at level 1 and the window stays open.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				if (e.getSource() == getSearchButton() || e.getSource() == getExpressionField())
					search();
				if (e.getSource() == getReleasedateSearchButton())
					searchReleasedates();
			} catch (Throwable ivjExc) {
				JMDBMain.myJMDBMain.log(1, "Exception in SearchWindow", ivjExc);
			}
		}
	}

	public SearchWindow() {
		// The frame is resizable, closable and iconifiable but not maximizable.
		super(resMessagesBundle.getString("SearchWindow.title"), true, true, false, true);
		setName("SearchWindow");
		// The frame doesn't close itself; closing is handed to JMDBMain.myJMDBMain.removeFrame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				JMDBMain.myJMDBMain.removeFrame(SearchWindow.this);
			}
		});
		// A single column of flow rows, each row given the same height.
		JPanel expressionPane = new JPanel(new GridLayout(0, 1));
		expressionPane.add(row(new JLabel(resMessagesBundle.getString("SearchWindow.label.expression")), getExpressionField(), getCategoryBox(), getSearchButton()));
		// The group makes the three search types exclusive; the begin and end boxes stay
		// independent checkboxes.
		ButtonGroup searchTypes = new ButtonGroup();
		searchTypes.add(getWordSearchButton());
		searchTypes.add(getWholeStringSearchButton());
		searchTypes.add(getRegExpSearchButton());
		expressionPane.add(row(getWordSearchButton(), getWholeStringSearchButton(), getBeginWithBox(), getEndWithBox(), getRegExpSearchButton()));
		expressionPane.add(row(getAkaSearchBox(), getQuickSearchBox(), getSeriesEpisodesBox()));
		fromDateBoxes = newDateBoxes();
		toDateBoxes = newDateBoxes();
		expressionPane.add(row(new JLabel(resMessagesBundle.getString("SearchWindow.label.releasedate_from")), fromDateBoxes[0], fromDateBoxes[1], fromDateBoxes[2]));
		expressionPane.add(row(new JLabel(resMessagesBundle.getString("SearchWindow.label.releasedate_to")), toDateBoxes[0], toDateBoxes[1], toDateBoxes[2]));
		expressionPane.add(row(new JLabel(resMessagesBundle.getString("SearchWindow.label.country")), getCountryBox(), getReleasedateSearchButton()));
		getContentPane().add(expressionPane, BorderLayout.CENTER);
		getContentPane().add(getStatusLabel(), BorderLayout.SOUTH);
		pack();
		setVisible(true);
	}

	private static JPanel row(javax.swing.JComponent... components) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (javax.swing.JComponent component : components)
			row.add(component);
		return row;
	}

	/**
	 * Prepends "%": {"1","2"} becomes {"%","1","2"}, so index 0 means any and index i stands for
	 * values[i - 1].
	 */
	private static String[] withAny(String[] values) {
		String[] result = new String[values.length + 1];
		result[0] = ANY;
		System.arraycopy(values, 0, result, 1, values.length);
		return result;
	}

	/**
	 * @return The day, month and year boxes of a release date, each beginning with "%".
	 */
	@SuppressWarnings("unchecked")
	private JComboBox<String>[] newDateBoxes() {
		// The box order is day, month, year; getDate reads them back as year, month, day.
		return new JComboBox[] { new JComboBox<String>(withAny(JMDBMain.myJMDBMain.getDayStrings())), new JComboBox<String>(withAny(JMDBMain.myJMDBMain.getMonthStrings())), new JComboBox<String>(withAny(JMDBMain.myJMDBMain.getReleasedateYears())) };
	}

	private JTextField getExpressionField() {
		if (expressionField == null) {
			expressionField = new JTextField(25);
			expressionField.setName("ExpressionField");
			expressionField.addActionListener(eventHandler);
		}
		return expressionField;
	}

	private JComboBox<String> getCategoryBox() {
		if (categoryBox == null) {
			categoryBox = new JComboBox<String>();
			// Items are added in CATEGORIES order, so the selected index maps back to the
			// untranslated category name; the shown text is the bundle label, for example the key
			// JMDB.label.movies.
			for (String category : CATEGORIES)
				categoryBox.addItem(resMessagesBundle.getString("JMDB.label." + category.toLowerCase()));
		}
		return categoryBox;
	}

	private JRadioButton getWordSearchButton() {
		if (wordSearchButton == null)
			wordSearchButton = new JRadioButton(resMessagesBundle.getString("SearchWindow.radio.wordsearch"), true);
		return wordSearchButton;
	}

	private JRadioButton getWholeStringSearchButton() {
		if (wholeStringSearchButton == null)
			wholeStringSearchButton = new JRadioButton(resMessagesBundle.getString("SearchWindow.radio.wholestringsearch"));
		return wholeStringSearchButton;
	}

	private JRadioButton getRegExpSearchButton() {
		if (regExpSearchButton == null)
			regExpSearchButton = new JRadioButton(resMessagesBundle.getString("SearchWindow.radio.regexpsearch"));
		return regExpSearchButton;
	}

	private JCheckBox getBeginWithBox() {
		if (beginWithBox == null)
			beginWithBox = new JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.beginwith"));
		return beginWithBox;
	}

	private JCheckBox getEndWithBox() {
		if (endWithBox == null)
			endWithBox = new JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.endwith"));
		return endWithBox;
	}

	private JCheckBox getAkaSearchBox() {
		if (akaSearchBox == null)
			akaSearchBox = new JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.akasearch"), true);
		return akaSearchBox;
	}

	private JCheckBox getQuickSearchBox() {
		if (quickSearchBox == null)
			quickSearchBox = new JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.quicksearch"));
		return quickSearchBox;
	}

	private JCheckBox getSeriesEpisodesBox() {
		if (seriesEpisodesBox == null)
			seriesEpisodesBox = new JCheckBox(resMessagesBundle.getString("SearchWindow.checkbox.seriesepisodes"));
		return seriesEpisodesBox;
	}

	private JComboBox<String> getCountryBox() {
		if (countryBox == null)
			countryBox = new JComboBox<String>(withAny(JMDBMain.myJMDBMain.getReleasedateCountries()));
		return countryBox;
	}

	private JButton getSearchButton() {
		if (searchButton == null) {
			searchButton = new JButton(resMessagesBundle.getString("SearchWindow.button.search"));
			searchButton.addActionListener(eventHandler);
		}
		return searchButton;
	}

	private JButton getReleasedateSearchButton() {
		if (releasedateSearchButton == null) {
			releasedateSearchButton = new JButton(resMessagesBundle.getString("SearchWindow.button.releasedatesearch"));
			releasedateSearchButton.addActionListener(eventHandler);
		}
		return releasedateSearchButton;
	}

	private JLabel getStatusLabel() {
		if (statusLabel == null)
			statusLabel = new JLabel(" ");
		return statusLabel;
	}

	/**
	 * Puts the cursor into the expression field.
	 */
	public void focusOnTextField() {
		getExpressionField().requestFocusInWindow();
	}

	/**
	 * Opens a result window for the expression; an empty expression opens none.
	 */
	private void search() {
		// The expression is trimmed, so blanks alone count as empty and only set the status
		// notice.
		String expression = getExpressionField().getText().trim();
		if (expression.length() == 0) {
			getStatusLabel().setText(resMessagesBundle.getString("SearchWindow.label.status_noexpression"));
			return;
		}
		// A search with an expression clears any earlier notice.
		getStatusLabel().setText(" ");
		// Whole string search applies when selected, then regular expression; otherwise word
		// search is used.
		int searchType = getWholeStringSearchButton().isSelected() ? ResultWindow.WHOLESTRINGSEARCH : (getRegExpSearchButton().isSelected() ? ResultWindow.REGEXPSEARCH : ResultWindow.WORDSEARCH);
		// The category is passed as its untranslated name from CATEGORIES, not as the shown label.
		SimpleResultWindow resultWindow = new SimpleResultWindow(expression, CATEGORIES[getCategoryBox().getSelectedIndex()], searchType, getQuickSearchBox().isSelected(), getBeginWithBox().isSelected(), getEndWithBox().isSelected(), getAkaSearchBox().isSelected(), getSeriesEpisodesBox().isSelected());
		JMDBMain.myJMDBMain.addFrame(resultWindow, this, true);
	}

	/**
	 * @return "YYYY-MM-DD" from the boxes, the month as 01 to 12, each part "%" where any is meant.
	 */
	private String getDate(JComboBox<String>[] dateBoxes) {
		// Month index 0 is the "%" entry; index i takes entry i - 1 of getDayStrings(), so the
		// month part comes from that list and not from the box text.
		int month = dateBoxes[1].getSelectedIndex();
		return dateBoxes[2].getSelectedItem() + "-" + (month == 0 ? ANY : JMDBMain.myJMDBMain.getDayStrings()[month - 1]) + "-" + dateBoxes[0].getSelectedItem();
	}

	/**
	 * Opens a result window for the release dates: the from date alone, or the range up to the to
	 * date when one is given.
	 */
	private void searchReleasedates() {
		String fromDate = getDate(fromDateBoxes);
		String toDate = getDate(toDateBoxes);
		// When the to date is fully open, the search covers the from date alone, left unwidened.
		// Otherwise both ends are widened: from 2004-%-% and to 2005-02-% give 2004-01-01 and
		// 2005-02-28.
		if (toDate.equals(ANY + "-" + ANY + "-" + ANY))
			toDate = fromDate;
		else {
			fromDate = getRangeDate(fromDate, false);
			toDate = getRangeDate(toDate, true);
		}
		// The country is passed as the selected text, which is "%" for any country.
		SimpleResultWindow resultWindow = new SimpleResultWindow(fromDate, toDate, (String) getCountryBox().getSelectedItem(), "Releasedates", getQuickSearchBox().isSelected(), getSeriesEpisodesBox().isSelected());
		JMDBMain.myJMDBMain.addFrame(resultWindow, this, true);
	}

	/**
	 * @return The date with its open month and day filled, as the first ones at the start of a
	 *         range and as the last ones at its end; with an open year it stays as it is.
	 */
	private static String getRangeDate(String date, boolean rangeEnd) {
		// The parts are year, month and day.
		String[] parts = date.split("-");
		// With an open year the date is returned unchanged, for example %-05-%, since no month
		// length can be known without a year.
		if (parts[0].equals(ANY))
			return date;
		if (parts[1].equals(ANY))
			parts[1] = rangeEnd ? "12" : "01";
		if (parts[2].equals(ANY))
			parts[2] = rangeEnd ? String.format("%02d", YearMonth.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])).lengthOfMonth()) : "01";
		return String.join("-", parts);
	}
}
