/*
 * Shared click throttle: returns true at most once per 1500 ms and records when it last did.
 */
package vallavel.com.novel;

public class ClickThrottle {
    public static long lastTime = 0;

    public static boolean isIntervalPassed() {
        long now = System.currentTimeMillis();
        if (now - lastTime < 1500) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
