// Stand-in for the crash-reporting SDK (not served): the kit passed at start-up, empty.
package com.c.a;

/** Crash-reporting kit. */
public class a_2 {
}
