/*
 * Tab label record; the purchasing screen sets title and leaves id empty.
 */
package com.brinofen.app.fragment.home;

public class PagerTitle {
	public String title;
	public String id;
}
