/*
 * Holds one ThreadPoolExecutor for the whole process, built once in the static block from two core
 * threads, a deque with no capacity limit and a ZintaoThreadFactory. ZintaoRunnable tasks go in
 * through excuteTask until shutDown stops the pool.
 */
package com.brinofen.app.manager.help.thread;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * ZinTao中的线程池
 *
 */
public class ZintaoThreadPool {

	// 线程池核心线程数
	private static final int POOL_SIZE = 2;
	// 线程池最大线程数
	private  static final int MAX_POOL_SIZE = 3;
	// 线程池线程空闲存活时间为4s
	private static final int KEEP_ALIVE_TIME = 4;
	// 线程池对象
	private static final ThreadPoolExecutor mExecutor;

	static{
		// 创建自定义线程工厂类
		ZintaoThreadFactory factory = new ZintaoThreadFactory("zintao",
				Thread.MAX_PRIORITY);
		// 创建线程工作队列
		LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
		// 创建一个自定义线程池对象
		mExecutor = new ThreadPoolExecutor( POOL_SIZE, MAX_POOL_SIZE,
				KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, factory);
	}

	/**
	 * 提交一个任务到线程池，交由线程池进行处理
	 * @param runnable 封装了任务的runnable方法
	 */
	public static void excuteTask( ZintaoRunnable runnable ) {
		if( null == runnable ){
			throw  new NullPointerException("runnable is null");
		}

		// After shutDown, a submitted task is dropped without any error instead of being rejected.
		// Since mExecutor is final and built only once, the pool cannot be restarted.
		if( !mExecutor.isShutdown() ){
			mExecutor.execute(runnable);
		}
	}

	/* 关闭线程池  */
	public static void shutDown(){
		// Queued and running tasks still finish; shutdown only stops new submissions.
		if( !mExecutor.isShutdown() ){
			mExecutor.shutdown();
		}
	}
}
