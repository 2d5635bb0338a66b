package com.star.paymentlibrary.util;

import android.util.Log;

public class Logger {
    
	/**
	 * Messages below this level are dropped before any work is queued; VERBOSE lets every level
	 * through.
	 */
	private static int level = Log.VERBOSE;
	
	public static void debug(final String msg) {
		if(level>Log.DEBUG) {
			return;
		}

		// Logging runs on the shared pool, so the stack trace read inside run() belongs to a pool
		// thread, not the original caller.
		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
				Log.d(getCallerClassName(stackTrace), formatCaller(stackTrace) + " - " + msg);
			}
		});
	}
	
	public static void logError(final String msg) {
		if(level>Log.ERROR) {
			return;
		}

		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
				Log.e(getCallerClassName(stackTrace), formatCaller(stackTrace) + " - " + msg);
			}
		});
	}
	
	public static void warn(final String msg) {
		if(level>Log.WARN) {
			return;
		}

		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
				Log.w(getCallerClassName(stackTrace), formatCaller(stackTrace) + " - " + msg);
			}
		});
	}
	
	public static void error(final String msg, final Throwable t) {
		if(level>Log.ERROR) {
			return;
		}

		TaskExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
				Log.e(getCallerClassName(stackTrace), formatCaller(stackTrace) + " - " + msg, t);
			}
		});
	}

	/**
	 * Returns the first frame that is not native, not Thread and not Logger, formatted as "[
	 * thread: File.java:line method ]"; null when no frame qualifies.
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
		return null;
	}

	private static String getCallerClassName(final StackTraceElement[] callStackTrace) {
		if (callStackTrace == null)
			return null;
		for (final StackTraceElement callStackTraceElement : callStackTrace) {
			if (!callStackTraceElement.isNativeMethod()
					&& !callStackTraceElement.getClassName().equals(Thread.class.getName())
					&& !callStackTraceElement.getClassName().equals(Logger.class.getName())) {
				// Keeps only the simple class name, e.g. "a.b.Foo" becomes "Foo", for use as the
				// log tag.
				return callStackTraceElement.getClassName().substring(
						callStackTraceElement.getClassName().lastIndexOf(".") + 1);
			}
		}
		// Fallback tag when every frame was skipped.
		return "StarTimes";
	}
}
