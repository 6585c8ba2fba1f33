/*
 * Checks that MyTimer's countdown, read twice 300 ms apart, falls by at least 300 between the two
 * readings.
 */
package timer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MyTimerTest {

    @Test
    public void countdownFallsBetweenReadings() throws Exception {
        MyTimer timer = new MyTimer(5);
        int first = timer.startCountDown();
        Thread.sleep(300);
        int left = timer.startCountDown();
        assertTrue(left + " after " + first, left <= first - 300);
    }
}
