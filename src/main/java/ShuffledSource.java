/**
 * Yields each index from 0 to wordCount-1 once in a random order, then -1; reset does nothing, so
 * wrong answers are not asked again.
 */
public class ShuffledSource implements QuestionSource {
	private final int[] order;
	private int position;

	public ShuffledSource(int wordCount) {
		order = new int[wordCount];
		for (int i = 0; i < wordCount; i++) {
			order[i] = i;
		}
		for (int i = 0; i < wordCount; i++) {
			int j = RandomUtil.nextInt(wordCount);
			int tmp = order[i];
			order[i] = order[j];
			order[j] = tmp;
		}
	}

	public int next() {
		return position == order.length ? -1 : order[position++];
	}

	public void reset() {
	}
}
