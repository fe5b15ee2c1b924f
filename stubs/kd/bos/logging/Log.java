/* Stand-in for the host platform's Log: to standard error. */
package kd.bos.logging;

public class Log {
    public void info(String format, Object... args) {
        System.err.println(String.format(format.replace("{}", "%s"), args));
    }

    public void error(String format, Object... args) {
        info(format, args);
    }
}
