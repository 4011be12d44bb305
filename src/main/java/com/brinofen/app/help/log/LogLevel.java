package com.brinofen.app.help.log;

/**
 * There are only two levels, so logging is either fully on or fully off.
 */
public enum LogLevel {

	/**
	 * Prints all logs
	 */
	FULL,

	/**
	 * No log will be printed
	 */
	NONE
}
