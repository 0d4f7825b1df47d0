/*
 * Keeps four separate name lists (movies, actors, directors and producers) that callers fill
 * through the add methods and read back by index and count. Each list stays sorted and has the
 * same cap, maxCount, applied to it on its own. clear empties all four lists and keeps the cap.
 */
package jmdb.base;

import java.util.Collections;
import java.util.Vector;

/**
 * Holds movies, actors, directors and producers, each list in ascending order and holding at most
 * maxCount entries.
 */
public class ExpertBuffer {

	private int maxCount;
	private Vector<String> movies = new Vector<String>();
	private Vector<String> actors = new Vector<String>();
	private Vector<String> directors = new Vector<String>();
	private Vector<String> producers = new Vector<String>();

	public ExpertBuffer(int maxCount) {
		this.maxCount = maxCount;
	}

	private void add(Vector<String> list, String entry) {
		// Once a list holds maxCount entries, later names are dropped whatever their sort order,
		// so a cap of 0 or less keeps every list empty.
		if (list.size() >= maxCount)
			return;
		// binarySearch returns -(insertion point) - 1 for an absent name, so -pos - 1 is the
		// sorted slot: for ["A","C"] and "B", pos is -2 and "B" goes to index 1. A duplicate gets
		// pos >= 0 and is inserted beside the copy already there.
		int pos = Collections.binarySearch(list, entry);
		list.add(pos < 0 ? -pos - 1 : pos, entry);
	}

	public void addMovie(String movie) {
		add(movies, movie);
	}

	public void addActor(String actor) {
		add(actors, actor);
	}

	public void addDirector(String director) {
		add(directors, director);
	}

	public void addProducer(String producer) {
		add(producers, producer);
	}

	public String getMovie(int i) {
		return movies.get(i);
	}

	public String getActor(int i) {
		return actors.get(i);
	}

	public String getDirector(int i) {
		return directors.get(i);
	}

	public String getProducer(int i) {
		return producers.get(i);
	}

	public int getMoviesCount() {
		return movies.size();
	}

	public int getActorsCount() {
		return actors.size();
	}

	public int getDirectorsCount() {
		return directors.size();
	}

	public int getProducersCount() {
		return producers.size();
	}

	public void clear() {
		movies.clear();
		actors.clear();
		directors.clear();
		producers.clear();
	}
}
