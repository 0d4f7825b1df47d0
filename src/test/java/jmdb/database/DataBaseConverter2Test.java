package jmdb.database;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jmdb.base.JMDBMain;

class DataBaseConverter2Test {

	@BeforeAll
	static void startJMDB() throws Exception {
		start();
	}

	@Test
	void importFillsTheTablesAndReplacesThemOnASecondRun() throws Exception {
		importLists(LISTS.getPath());
		importLists(LISTS.getPath());
		assertEquals(List.of("7"), query("SELECT COUNT(*) FROM movies"));
		assertEquals(List.of("Star Wars (1977)|1977"), query("SELECT title, year FROM movies WHERE movieid=1"));
		assertEquals(List.of("8.6|1917486|0000001222"), query("SELECT `rank`, votes, distribution FROM ratings NATURAL JOIN movies WHERE title='Star Wars (1977)'"));
		System.out.println(query("SHOW TABLES"));
		System.out.println(query("SELECT * FROM actors"));
		System.out.println(query("SELECT * FROM movies2actors"));
		System.out.println(query("SELECT * FROM akatitles"));
		System.out.println(query("SELECT * FROM akanames"));
		System.out.println(query("SELECT * FROM releasedates"));
		System.out.println(query("SELECT * FROM genres"));
		System.out.println(query("SELECT * FROM writers"));
		System.out.println(query("SELECT * FROM movies2writers"));
		System.out.println(query("SELECT * FROM plot"));
		System.out.println(query("SELECT * FROM trivia"));
		System.out.println(query("SELECT * FROM biographies"));
		System.out.println(query("SELECT * FROM movielinks"));
		System.out.println(query("SELECT * FROM movies2producers"));
		System.out.println(JMDBMain.myJMDBMain.getTitle());
	}
}
