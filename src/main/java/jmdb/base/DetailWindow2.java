package jmdb.base;

import jmdb.util.Hotlist;

/**
 * Holds the quick navigation hotlist that JMDBMain reads at the start from quickNavHotlist.dat
 * and writes back on exit.
 */
public class DetailWindow2 {

	/**
	 * One hotlist for the whole program, static; null until it is set.
	 */
	public static Hotlist quickNavHotlist;
}
