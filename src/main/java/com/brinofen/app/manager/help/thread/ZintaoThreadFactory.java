/*
 * Thread factory that names threads prefix-thread-N and makes each one a daemon with the given
 * priority.
 */
package com.brinofen.app.manager.help.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ZinTao线程池的线程工厂：线程名为 前缀-thread-序号，使用给定的优先级
 */
public class ZintaoThreadFactory implements ThreadFactory {

	/**
	 * Starts at 1, and getAndIncrement keeps numbers unique across threads, so names run
	 * prefix-thread-1, prefix-thread-2 and so on.
	 */
	private final AtomicInteger mCount = new AtomicInteger(1);
	private final String mNamePrefix;
	private final int mPriority;

	public ZintaoThreadFactory(String namePrefix, int priority) {
		this.mNamePrefix = namePrefix;
		this.mPriority = priority;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, mNamePrefix + "-thread-" + mCount.getAndIncrement());
		thread.setDaemon(true);
		// The priority must lie between Thread.MIN_PRIORITY and the thread group's maximum, or
		// setPriority throws.
		thread.setPriority(mPriority);
		return thread;
	}
}
