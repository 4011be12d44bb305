/*
 * Holds one response's attachment path, message, time text and status in public fields.
 */
package com.brinofen.app.bean;

public class Tixingfahuo {
	
	public String attachment_path;
	public String message;
	public String now_time;
	public int status;
	
}
