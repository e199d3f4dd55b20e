/**
 * Treats several banks as one: indexes run through each bank in order.
 */
public class CompositeQuestionBank implements QuestionBank {
	public final QuestionBank[] counts;

	public CompositeQuestionBank(QuestionBank[] counts) {
		this.counts = counts;
	}

	public Question getQuestion(int idx) {
		// Example: with banks of size 9 and 20, index 12 skips the first bank and gives question 3
		// of the second.
		if (idx >= 0) {
			for (int i = 0; i < this.counts.length; i++) {
				int size = this.counts[i].size();
				if (idx < size) {
					return this.counts[i].getQuestion(idx);
				}
				idx -= size;
			}
		}
		// Negative indexes and indexes of size() or more end here.
		throw new IllegalArgumentException();
	}

	public int size() {
		int ret = 0;
		for (int i = 0; i < counts.length; i++) {
			ret += counts[i].size();
		}
		return ret;
	}
}
