/*
 * Tests ClickThrottle's static lastTime and isIntervalPassed: a passing call moves lastTime to
 * now, a rejected one leaves it as it was, and 1500 ms after lastTime a call passes again.
 */
package vallavel.com.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ClickThrottle lets one click through per 1500 ms. */
public class ClickThrottleTest {

    @Test
    public void passesOncePer1500msAndRejectionsKeepTheWindow() {
        ClickThrottle.lastTime = 0;
        assertTrue(ClickThrottle.isIntervalPassed());
        assertFalse(ClickThrottle.isIntervalPassed());

        long windowStart = System.currentTimeMillis() - 1000;
        ClickThrottle.lastTime = windowStart;
        assertFalse(ClickThrottle.isIntervalPassed());
        // A rejection that moved lastTime would keep extending the wait with every fast click.
        assertEquals(windowStart, ClickThrottle.lastTime);

        ClickThrottle.lastTime = System.currentTimeMillis() - 1500;
        assertTrue(ClickThrottle.isIntervalPassed());
    }
}
