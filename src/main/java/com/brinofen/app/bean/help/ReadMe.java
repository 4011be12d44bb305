/*
 * Declares an empty class with no members, carrying no data or behavior.
 */
package com.brinofen.app.bean.help;

public class ReadMe {}
