/*
 * Static debug output controlled by one global flag set through setDEBUG. print writes all its
 * arguments on one line, println writes one per line, and the Exception overloads print stack
 * traces.
 */
package com.ixrivel.android.util;

public class Debug {
	private static boolean DEBUG = false;

	private Debug() {
	}

	public static void setDEBUG(boolean debug) {
		Debug.DEBUG = debug;
	}

	public static boolean isDEBUG() {
		return Debug.DEBUG;
	}

	public static void print(Object... msgs) {
		if (DEBUG) {
			for (Object msg : msgs) {
				System.out.print(msg);
			}
			System.out.println();
		}
	}

	/**
	 * Output needs both open and the global flag to be true, because the print it calls checks
	 * DEBUG again.
	 */
	public static void print(boolean open, Object... msgs) {
		if (open) {
			print(msgs);
		}
	}

	public static void println(Object... msgs) {
		if (DEBUG) {
			for (Object msg : msgs) {
				System.out.println(msg);
			}
		}
	}

	public static void println(boolean open, Object... msgs) {
		if (open) {
			println(msgs);
		}
	}

	/**
	 * A call whose arguments are all Exceptions picks this overload as the more specific one.
	 */
	public static void print(Exception... es) {
		if (DEBUG) {
			for (Exception e : es) {
				e.printStackTrace();
			}
		}
	}

	public static void print(boolean open, Exception... es) {
		if (open) {
			print(es);
		}
	}

}
