/*
 * Declares an empty class with no fields or methods.
 */
package com.brinofen.app.bean.plus;

public class ReadMe {
}
