package jmdb.util;

/**
 * The actors of a movie with their characters, sortable by the billing number &lt;n&gt; that the
 * character text ends with; entries without one sort last.
 */
public class MovieDetailWindowActorArray implements SortableArray {

	private String[] names;
	private String[] characters;
	private int count = 0;

	public MovieDetailWindowActorArray(int maxCount) {
		names = new String[maxCount];
		characters = new String[maxCount];
	}

	public void add(String name, String character) {
		// Actors beyond maxCount are dropped without notice.
		if (count < names.length) {
			names[count] = name;
			characters[count] = character;
			count++;
		}
	}

	public int getCount() {
		return count;
	}

	/**
	 * @return "name - character", or the name alone when there is no character.
	 */
	public String getText(int i) {
		if (characters[i] == null || characters[i].trim().length() == 0)
			return names[i];
		return names[i] + " - " + characters[i];
	}

	private int getBilling(int i) {
		String character = characters[i] == null ? "" : characters[i].trim();
		// "Han Solo <3>" gives 3. "Han Solo" or "Han Solo <x>" give Integer.MAX_VALUE and sort
		// after every numbered entry.
		if (character.endsWith(">") && character.lastIndexOf('<') >= 0) {
			try {
				return Integer.parseInt(character.substring(character.lastIndexOf('<') + 1, character.length() - 1).trim());
			} catch (NumberFormatException ex) {
				// no billing number
			}
		}
		return Integer.MAX_VALUE;
	}

	public int compare(int i, int j) {
		// Integer.compare can't overflow, whereas subtracting two billings near Integer.MAX_VALUE
		// could. Heap sort isn't stable, so equal billings keep no set order.
		return Integer.compare(getBilling(i), getBilling(j));
	}

	public void swap(int i, int j) {
		String name = names[i];
		String character = characters[i];
		names[i] = names[j];
		characters[i] = characters[j];
		names[j] = name;
		characters[j] = character;
	}
}
