/*
 * Tests three sorting rules: the heap sort of a movie's actors by billing number, column sorting
 * and header toggling in the sortable table, and the capped, ordered movie list of ExpertBuffer.
 */
package jmdb.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jmdb.base.ExpertBuffer;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel2;

class SortingRulesTest {

	@Test
	void actorsSortByTheirBillingNumberAndThoseWithoutOneGoLast() {
		MovieDetailWindowActorArray actors = new MovieDetailWindowActorArray(10);
		actors.add("Extra, An", "[Man]");
		actors.add("Ford, Harrison", "[Han Solo]  <2>");
		actors.add("Guinness, Alec", "[Obi-Wan]  <10>");
		actors.add("Nobody", "");
		actors.add("Hamill, Mark", "[Luke]  <1>");
		// The second argument is the last index to sort, here 4.
		new SortableArrayHeapSorter().sort(actors, actors.getCount() - 1);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < actors.getCount(); i++)
			texts.add(actors.getText(i));
		// Billing numbers compare as numbers, so <10> comes after <2>. Each text is the name, " -
		// " and the role.
		assertEquals(List.of("Hamill, Mark - [Luke]  <1>", "Ford, Harrison - [Han Solo]  <2>", "Guinness, Alec - [Obi-Wan]  <10>"), texts.subList(0, 3));
		// Entries without a number trail in either order; an empty role leaves only the name.
		assertTrue(texts.subList(3, 5).containsAll(List.of("Nobody", "Extra, An - [Man]")));
		// An empty range of -1 must not throw.
		new SortableArrayHeapSorter().sort(actors, -1);
	}

	@Test
	void tableColumnsSortByTheirClassAndTheHeaderTogglesTheDirection() {
		SortableTableModel2 model = new SortableTableModel2();
		model.setDataVector(new Object[][] { { 10, "b" }, { 9, "C" }, { 100, "a" } }, new Object[] { "id", "name" });
		model.setColumnClass(0, "int");
		model.setColumnClass(1, "String");
		model.setSortEnabled(true);
		// With the class set to int, the order is 9, 10, 100 rather than the text order 10, 100,
		// 9.
		model.sortByColumn(0, true);
		assertEquals(List.of(9, 10, 100), List.of(model.getValueAt(0, 0), model.getValueAt(1, 0), model.getValueAt(2, 0)));
		model.sortByColumn(1, false);
		// Descending and ignoring case gives C, b, a; a case-sensitive order would give b, a, C.
		assertEquals(List.of("C", "b", "a"), List.of(model.getValueAt(0, 1), model.getValueAt(1, 1), model.getValueAt(2, 1)));

		SortButtonRenderer renderer = new SortButtonRenderer();
		// Selecting a column sets its state to 1, selecting it again toggles it, and selecting
		// another column resets the old one to NONE.
		renderer.setSelectedColumn(2);
		assertEquals(1, renderer.getState(2));
		renderer.setSelectedColumn(2);
		assertNotEquals(1, renderer.getState(2));
		renderer.setSelectedColumn(0);
		assertEquals(1, renderer.getState(0));
		assertEquals(SortButtonRenderer.NONE, renderer.getState(2));
	}

	@Test
	void theExpertBufferKeepsEachListInOrderUpToItsSize() {
		ExpertBuffer buffer = new ExpertBuffer(3);
		for (String movie : new String[] { "Heat", "Alien", "Zelig", "Brazil" })
			buffer.addMovie(movie);
		assertEquals(3, buffer.getMoviesCount());
		// Brazil, added once three movies are held, is not kept, although it would sort before
		// Heat.
		assertEquals(List.of("Alien", "Heat", "Zelig"), List.of(buffer.getMovie(0), buffer.getMovie(1), buffer.getMovie(2)));
		assertEquals(0, buffer.getActorsCount());
	}
}
