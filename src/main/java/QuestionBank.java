/**
 * A numbered set of questions, read by index below size().
 */
public interface QuestionBank {
	Question getQuestion(int idx);

	int size();
}
