/*
 * Static logging front end: each level method looks up the current LogSink, falling back to
 * DEFAULT_LOGGER when currentLogger is null, and forwards the tag and message. DefaultLogSink
 * builds its FileTracer in a ThreadPool job started during construction. Messages logged before
 * that job finishes are dropped, and a file-logging toggle made then goes to LogSettings instead.
 * The tracer stays null if there is no log directory or if setup throws.
 */
package defaultpackage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;

/**
 * to print or save log
 *
 */
public class Logger {
    /**
     * Built when Logger's class initializes, so background tracer setup starts as soon as Logger
     * is first used.
     */
    public static final LogSink DEFAULT_LOGGER = new DefaultLogSink();
    /**
     * Volatile, so a sink swapped in by one thread is seen by the others; getLogger still guards
     * against null.
     */
    public static volatile LogSink currentLogger = DEFAULT_LOGGER;

    public static void verbose(String debugTag, String message) {
        getLogger().v(debugTag, message);
    }

    public static void debug(String debugTag, String message) {
        getLogger().d(debugTag, message);
    }

    public static void error(String debugTag, String message) {
        getLogger().e(debugTag, message);
    }

    public static void warn(String debugTag, String message) {
        getLogger().w(debugTag, message);
    }

    public static void info(String debugTab, String message) {
        getLogger().i(debugTab, message);
    }

    public static void warnWithThrowable(String debugTag, String message, Throwable throwable) {
        // The stack trace is appended after a newline and logged at warn level.
        warn(debugTag, message + "\n" + stackTraceOf(throwable));
    }

    public static void setFileLoggingEnabled(boolean flag) {
        getLogger().setFileLoggingEnabled(flag);
    }

    public static LogSink getLogger() {
        LogSink logger = Logger.currentLogger;
        return logger == null ? DEFAULT_LOGGER : logger;
    }

    public static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }


    public interface LogSink extends BaseLogger {

        void v(String debugTag, String message);

        void d(String debugTag, String message);

        void e(String debugTag, String message);

        void w(String debugTag, String message);

        void i(String debugTab, String message);

        void setFileLoggingEnabled(boolean flag);
    }

    public static class DefaultLogSink implements LogSink {
        public volatile FileTracer tracer;

        { // early init
            // The instance initializer runs for every DefaultLogSink, and the job runs off the
            // calling thread, so tracer stays null until it completes.
            ThreadPool.getInstance().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext taskContext) {
                    try {
                        File logDir = FileTracer.getLogDir();
                        if (logDir != null) {
                            final LogSettings configManager = LogSettings.getInstance();
                            int limit = configManager.getLimit();
                            long keepDuration = configManager.getKeepDuration();
                            Context context = AppContext.get();
                            // The name is lower-cased with ':' turned into '.'; for example,
                            // "pkg:push" yields the tag "file.tracer.pkg.push" and the suffix
                            // ".pkg.push.log".
                            String processName = context == null ? null : ProcessUtils.getProcessName(context);
                            // lower case, and ':' replaced so the process name fits in tags and file names
                            processName = processName == null ? null : processName.toLowerCase().replace(':', '.');
                            if (TextUtils.isEmpty(processName)) {
                                // A null or empty name, including the case with no context, falls
                                // back to "main".
                                processName = "main";
                            }
                            final String tracerTag = "file.tracer." + processName;
                            final String logFileSuffix = "." + processName + ".log";
                            // The limit and keep duration come from LogSettings; the other numeric
                            // arguments are fixed here.
                            final FileTracerConfig fileLogger = new FileTracerConfig(logDir, limit,
                                    256 * 1024, 8 * 1024,
                                    tracerTag, 10L * 1000L, 10,
                                    logFileSuffix,
                                    keepDuration);
                            // Assigned last, after the configuration is complete, so the level
                            // methods never see a partly built tracer.
                            tracer = new FileTracer(fileLogger);
                        }
                    } catch (Throwable t) {
                        // Ignored.
                    }
                    return null;
                }
            });
        }

        // trace levels: 1 verbose, 2 debug, 4 info, 8 warning, 16 error

        @Override
        public void w(String debugTag, String message) {
            // With no tracer yet, the message is discarded rather than buffered.
            if (tracer != null) {
                tracer.trace(8, debugTag, message, null);
            }
        }

        @Override
        public void i(String debugTag, String message) {
            if (tracer != null) {
                tracer.trace(4, debugTag, message, null);
            }
        }

        @Override
        public void e(String debugTag, String message) {
            if (tracer != null) {
                tracer.trace(16, debugTag, message, null);
            }
        }

        @Override
        public void d(String debugTag, String message) {
            if (tracer != null) {
                tracer.trace(2, debugTag, message, null);
            }
        }

        @Override
        public void v(String debugTag, String message) {
            if (tracer != null) {
                tracer.trace(1, debugTag, message, null);
            }
        }

        @Override
        public void setFileLoggingEnabled(boolean flag) {
            if (tracer != null) {
                tracer.setFileTraceEnabled(flag);
            } else {
                // Without a tracer, the flag is kept in LogSettings.fileLoggingEnabled instead of
                // being lost.
                LogSettings.fileLoggingEnabled = flag;
            }
        }
    }

}
