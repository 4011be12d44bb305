/*
 * Scroll direction values reported when a touch gesture ends.
 */
package com.brinofen.app.widget.observable;

public enum ScrollState {
    STOP, UP, DOWN
}
