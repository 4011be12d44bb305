/*
 * Abstract Runnable that carries a changeable name, and makes up a numbered default name when the
 * caller gives none.
 */
package com.brinofen.app.manager.help.thread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 在ZinTao中使用的Thread基类
 *
 */
public abstract class ZintaoRunnable implements Runnable{

    // 线程计数
    private static AtomicInteger mNumber = new AtomicInteger();
    // 线程名字
    private String mName = null;

    public ZintaoRunnable(String mName){
        this.mName = mName;
    }

    public ZintaoRunnable(){
        // The counter is static and atomic, so unnamed instances of every subclass get distinct
        // names: zintao-runnable-0, then zintao-runnable-1, and so on.
        this("zintao-runnable-" + mNumber.getAndIncrement());
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
