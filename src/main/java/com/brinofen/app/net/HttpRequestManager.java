/*
 * Lazily builds one shared NetImpl exposed as INet; synchronized creation stops two threads
 * creating two.
 */
package com.brinofen.app.net;

import com.brinofen.app.net.impl.NetImpl;
import com.brinofen.app.net.service.INet;

public final class HttpRequestManager {
	private static INet net;

	public synchronized static INet create() {
		if (net == null) {
			net = new NetImpl();
		}
		return net;
	}

}
