import java.util.Random;

/**
 * Random helper that builds a bounded value from the plain nextInt().
 */
public class RandomUtil {
	private static final Random random = new Random();

	/**
	 * Generates a random int value between 0 (inclusive) and {@code bound}
	 * (exclusive).
	 * 
	 * @param bound
	 *            maximum + 1
	 * @return random int in range 0 <= x < bound
	 */
	public static int nextInt(int bound) {
		int value = random.nextInt();
		// Shifts the int to 0 .. 2^32 - 1, scales it by bound and keeps the top 32 bits. MIN_VALUE
		// gives 0 and MAX_VALUE gives bound - 1.
		return (int) (((long) value - Integer.MIN_VALUE) * bound >>> 32);
	}
}
