/*
 * Four heartbeat kinds, each with a fixed int code from 0 to 3 read through getCode.
 */
package heartbeat;

public enum HeartBeatType {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    public int getCode() {
        return code;
    }

    HeartBeatType(int code) {
        this.code = code;
    }
}
