/*
 * Static logging facade that writes to android.util.Log through the TaskExecutor pool. Each line
 * is tagged with the caller's simple class name and a summary of the calling frame. Each method
 * first compares the static level with its own priority, and with level at VERBOSE nothing is
 * filtered.
 */
package com.star.paymentlibrary.util;

import android.util.Log;

public class Logger {
    
	private static int level = Log.VERBOSE;
	
	public static void debug(final String msg) {
		// Priorities rise from VERBOSE to ERROR, so a level above DEBUG skips this call.
		if(level>Log.DEBUG) {
			return;
		}

		// Logging runs on the shared pool, so the caller is resolved here, on the original thread,
		// before the work is queued.
		final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		final String tag = getCallerClassName(stackTrace);
		final String caller = formatCaller(stackTrace);
		// The message, tag and caller are final so the queued Runnable can still use them after
		// this method returns.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Log.d(tag, caller + " - " + msg);
			}
		});
	}
	
	public static void logError(final String msg) {
		if(level>Log.ERROR) {
			return;
		}

		final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		final String tag = getCallerClassName(stackTrace);
		final String caller = formatCaller(stackTrace);
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Log.e(tag, caller + " - " + msg);
			}
		});
	}
	
	public static void warn(final String msg) {
		if(level>Log.WARN) {
			return;
		}

		final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		final String tag = getCallerClassName(stackTrace);
		final String caller = formatCaller(stackTrace);
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Log.w(tag, caller + " - " + msg);
			}
		});
	}
	
	public static void error(final String msg, final Throwable t) {
		if(level>Log.ERROR) {
			return;
		}

		final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		final String tag = getCallerClassName(stackTrace);
		final String caller = formatCaller(stackTrace);
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				Log.e(tag, caller + " - " + msg, t);
			}
		});
	}

	/**
	 * Picks the first frame that is not native and not in Thread or Logger, and formats it as,
	 * e.g., "[ main: Foo.java:42 bar ]"; the thread name comes from the calling thread because
	 * this runs before the work is queued.
	 */
	private static String formatCaller(final StackTraceElement[] callerTrace) {
		if (callerTrace == null)
			return null;
		for (final StackTraceElement callerStackTrace : callerTrace) {
			if (callerStackTrace.isNativeMethod()
					|| callerStackTrace.getClassName().equals(Thread.class.getName())
					|| callerStackTrace.getClassName().equals(Logger.class.getName()))
				continue;
			final StringBuilder sb = new StringBuilder("[ ");
			sb.append(Thread.currentThread().getName());
			sb.append(": ");
			sb.append(callerStackTrace.getFileName());
			sb.append(":");
			sb.append(callerStackTrace.getLineNumber());
			sb.append(" ");
			sb.append(callerStackTrace.getMethodName());
			sb.append(" ]");
			return sb.toString();
		}
		// Null only when every frame was skipped.
		return null;
	}

	private static String getCallerClassName(final StackTraceElement[] callStackTrace) {
		if (callStackTrace == null)
			return null;
		for (final StackTraceElement callStackTraceElement : callStackTrace) {
			if (!callStackTraceElement.isNativeMethod()
					&& !callStackTraceElement.getClassName().equals(Thread.class.getName())
					&& !callStackTraceElement.getClassName().equals(Logger.class.getName())) {
				// Uses the same frame filter as formatCaller; the tag is the text after the last
				// dot, so com.example.Foo becomes Foo.
				return callStackTraceElement.getClassName().substring(
						callStackTraceElement.getClassName().lastIndexOf(".") + 1);
			}
		}
		// Fallback tag when no frame qualifies.
		return "StarTimes";
	}
}
