package com.brinofen.app.help.log;

/**
 * A log printer must implement this interface.
 */
public interface Printer {

	/**
	 * Initialize log printer
	 *
	 * @param tag Global tag for every log
	 */
	Settings init(String tag);

	/**
	 * Get the init settings of log printer
	 *
	 * @return settings instance
	 */
	Settings getSettings();

	Printer t(String tag, int methodCount);

	void d(String message, Object... args);

	void e(String message, Object... args);

	void e(Throwable throwable, String message, Object... args);

	void w(String message, Object... args);

	void i(String message, Object... args);

	void v(String message, Object... args);

	void wtf(String message, Object... args);

	/**
	 * Formats the given json content and print it
	 *
	 * @param json the json content
	 */
	void json(String json);

	/**
	 * Formats the given xml content and print it
	 *
	 * @param xml the xml content
	 */
	void xml(String xml);
}
