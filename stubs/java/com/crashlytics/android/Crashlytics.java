// Stand-in for the crash-reporting SDK (not served): the kit passed at start-up, empty.
package com.crashlytics.android;

/** Crash-reporting kit. */
public class Crashlytics {
}
