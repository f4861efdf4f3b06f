package com.shiftup.util;

/**
 * The bottom navigation kind that DCActivity applies when it is created: 0 shows the bar, 1 hides it.
 */
public class SoftNavigationManager {
	public static int m_firstRunKind = 0;

	public static void ShowOnFirstRun(boolean show) {
		m_firstRunKind = show ? 0 : 1;
	}
}
