/**
 * Picks random indices without end, but after a wrong answer schedules that question twice more,
 * 3–5 and 10–15 calls later. Each next() counts down queued entries in order until one reaches
 * zero and returns it; when size exceeds 1 it also avoids repeating the previous index.
 */
public class SpacedRepetitionSource implements QuestionSource {
	private int lastIndex = -1;
	private int size;
	private ScheduleEntry[] queue = new ScheduleEntry[50];
	private int queueLength = 0;

	public SpacedRepetitionSource(int size) {
		this.size = size;
	}

	private void enqueue(ScheduleEntry scheduleEntry) {
		// Entries beyond 50 are dropped.
		if (queueLength < queue.length) {
			queue[queueLength++] = scheduleEntry;
		}

	}

	public int next() {
		int ret = -1;
		for (int idx = 0; idx < queueLength; idx++) {
			ScheduleEntry entry = queue[idx];
			if (--entry.countdown == 0) {
				ret = entry.index;
				for (; idx < queueLength - 1; idx++) {
					queue[idx] = queue[idx + 1];
				}
				queueLength--;
				break;
			}
		}
		if (ret == -1) {
			ret = nextRandom();
		}
		if (size > 1) {
			while (lastIndex == ret) {
				ret = nextRandom();
			}
		}
		lastIndex = ret;
		return lastIndex;
	}

	private int nextRandom() {
		return RandomUtil.nextInt(size);
	}

	public void reset() {
		enqueue(new ScheduleEntry(lastIndex, randomBetween(3, 5)));
		enqueue(new ScheduleEntry(lastIndex, randomBetween(10, 15)));
	}

	private int randomBetween(int start, int end) {
		return start + RandomUtil.nextInt(end - start + 1);
	}
}
