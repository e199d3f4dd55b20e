/**
 * Counts questions asked and first-try correct answers for one quiz.
 */
public class Score {
	private int total = 0;
	private int correct = 0;

	public int getCorrect() {
		return correct;
	}

	public int getTotal() {
		return total;
	}

	public void incrementCorrect() {
		correct++;
	}

	public void incrementTotal() {
		total++;
	}
}
