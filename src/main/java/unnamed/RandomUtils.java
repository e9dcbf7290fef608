/*
 * Returns a random int from start to end inclusive: randomBetween(3, 5) takes nextInt(3), which
 * gives 0 to 2, and adds 3. If end is below start, nextInt throws.
 */
package unnamed;

import java.util.Random;

public class RandomUtils {
    public static int randomBetween(int start, int end) {
        return new Random().nextInt((end - start) + 1) + start;
    }
}
