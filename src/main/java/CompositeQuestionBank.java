/**
 * Chains several question banks into one index space in array order; size sums the banks.
 */
public class CompositeQuestionBank implements QuestionBank {
	public final QuestionBank[] banks;

	public CompositeQuestionBank(QuestionBank[] banks) {
		this.banks = banks;
	}

	public Question getQuestion(int idx) {
		if (idx >= 0) {
			for (int i = 0; i < this.banks.length; i++) {
				int size = this.banks[i].size();
				if (idx < size) {
					return this.banks[i].getQuestion(idx);
				}
				// E.g. sizes 3 and 5: idx 4 becomes 1 in the second bank.
				idx -= size;
			}
		}
		throw new IllegalArgumentException();
	}

	public int size() {
		int ret = 0;
		for (int i = 0; i < banks.length; i++) {
			ret += banks[i].size();
		}
		return ret;
	}
}
