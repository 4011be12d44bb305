/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinofen.app.widget.logic.plus;

public class ReadMe {

}
