/*
 * Holds the logger's tag, fixed at construction, and a log level that starts at FULL; setLogLevel
 * returns this for chaining, and NONE silences LogcatPrinter.
 */
package com.brinofen.app.help.log;

/**
 * 日志设置：全局tag与日志级别
 */
public final class Settings {

	private String tag;

	private LogLevel logLevel = LogLevel.FULL;

	public Settings(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public LogLevel getLogLevel() {
		return logLevel;
	}

	public Settings setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
		return this;
	}
}
