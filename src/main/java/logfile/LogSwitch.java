package logfile;

/** Raised by the help screen while it logs the "saving logs" marker. */
public final class LogSwitch {
    public static boolean enabled;

    private LogSwitch() {
    }
}
