/*
 * One-method callback that takes a count, a total and a boolean flag.
 */
package com.brinofen.app.http.afinal;

public interface EntityCallBack {
    void callBack(long count, long total, boolean progress);
}
