/*
 * Plain data holder pairing a title with content and time text.
 */
package com.brinofen.app.fragment.home;

public class PagerItem {
	
	public String title;
	public String content;
	public String time;
}
