/**
 * Holds one public flag per word-list topic, all initially true, that the setup form reads and
 * writes directly; getSelectedBank builds a fresh composite bank from the flagged topics in list
 * order, and hasSelection tells whether any flag is set.
 */
public class TopicSelection {
	private Topic[] topics = WordLists.TOPICS;

	public final boolean[] selected = new boolean[topics.length];

	public TopicSelection() {
		for (int i = 0; i < selected.length; i++) {
			selected[i] = true;
		}
	}

	public Topic[] getTopics() {
		return topics;
	}

	public QuestionBank getSelectedBank() {
		int count = 0;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				count += 1;
			}
		}
		QuestionBank[] ret = new QuestionBank[count];
		int idx = 0;
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				ret[idx++] = WordLists.TOPICS[i];
			}
		}
		return new CompositeQuestionBank(ret);
	}

	public boolean hasSelection() {
		return anySelected();
	}

	private boolean anySelected() {
		for (int i = 0; i < selected.length; i++) {
			if (selected[i]) {
				return true;
			}
		}
		return false;
	}

}
