/**
 * Supplies bank indices to ask, negative when done; reset marks a wrong answer.
 */
public interface QuestionSource {
	int next();

	void reset();
}
