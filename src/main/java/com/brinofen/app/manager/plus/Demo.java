/*
 * Empty class with no fields or methods.
 */
package com.brinofen.app.manager.plus;

public class Demo {
}
