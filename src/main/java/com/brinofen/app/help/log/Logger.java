/*
 * Static logging facade: Logger forwards d, e and i to one LogcatPrinter, built and given the tag
 * "zintao" when the class loads. The printer formats the message with its arguments, appends a
 * stack trace for errors and writes through android.util.Log, unless its Settings log level is
 * NONE. A tag set with t applies only to the next log call on the same thread.
 */
package com.brinofen.app.help.log;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志入口：静态方法交给Printer输出到logcat
 */
public final class Logger {

	private static final String DEFAULT_TAG = "zintao";

	private static final Printer printer = new LogcatPrinter();

	static {
		// init must run before any logging, because log reads settings.
		printer.init(DEFAULT_TAG);
	}

	private Logger() {
	}

	public static void d(String message, Object... args) {
		printer.d(message, args);
	}

	public static void e(String message, Object... args) {
		printer.e(message, args);
	}

	public static void i(String message, Object... args) {
		printer.i(message, args);
	}

	/**
	 * 输出到android.util.Log的Printer；级别为NONE时不输出
	 */
	private static final class LogcatPrinter implements Printer {

		private Settings settings;

		// t(tag)设置的一次性tag
		private final ThreadLocal<String> localTag = new ThreadLocal<String>();

		@Override
		public Settings init(String tag) {
			settings = new Settings(tag);
			return settings;
		}

		@Override
		public Settings getSettings() {
			return settings;
		}

		@Override
		public Printer t(String tag, int methodCount) {
			localTag.set(tag);
			return this;
		}

		@Override
		public void d(String message, Object... args) {
			log(Log.DEBUG, null, message, args);
		}

		@Override
		public void e(String message, Object... args) {
			Throwable throwable = null;
			// A lone Throwable argument is taken as the exception rather than a format argument,
			// so e("load failed", ex) prints the message followed by the stack trace.
			if (args != null && args.length == 1 && args[0] instanceof Throwable) {
				throwable = (Throwable) args[0];
				args = new Object[0];
			}
			log(Log.ERROR, throwable, message, args);
		}

		@Override
		public void e(Throwable throwable, String message, Object... args) {
			log(Log.ERROR, throwable, message, args);
		}

		@Override
		public void w(String message, Object... args) {
			log(Log.WARN, null, message, args);
		}

		@Override
		public void i(String message, Object... args) {
			log(Log.INFO, null, message, args);
		}

		@Override
		public void v(String message, Object... args) {
			log(Log.VERBOSE, null, message, args);
		}

		@Override
		public void wtf(String message, Object... args) {
			log(Log.ASSERT, null, message, args);
		}

		@Override
		public void json(String json) {
			// JSON and XML text is logged as-is at debug level.
			d(json);
		}

		@Override
		public void xml(String xml) {
			d(xml);
		}

		private void log(int priority, Throwable throwable, String message, Object... args) {
			String tag = localTag.get();
			// The one-shot tag is removed before the level check, so even a suppressed call uses
			// it up.
			localTag.remove();
			if (settings.getLogLevel() == LogLevel.NONE) {
				return;
			}
			if (tag == null) {
				tag = settings.getTag();
			}
			String msg = createMessage(message, args);
			if (throwable != null) {
				msg = msg + " : " + Log.getStackTraceString(throwable);
			}
			Log.println(priority, tag, msg);
		}

		private static String createMessage(String message, Object... args) {
			if (message == null) {
				message = "null";
			}
			// Without arguments the message never reaches String.format, so a literal % is safe.
			if (args == null || args.length == 0) {
				return message;
			}
			try {
				return String.format(message, args);
			} catch (RuntimeException e) {
				// A bad format, such as "id=%d" with "x", yields "id=%d [x]" instead of throwing.
				return message + " " + Arrays.toString(args);
			}
		}
	}
}
