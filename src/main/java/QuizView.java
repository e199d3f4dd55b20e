/**
 * Callbacks a quiz controller uses to update its screen; QuizScreen implements them with an LCDUI
 * list.
 */
public interface QuizView {

	void setArticles(String[] articles);

	void setItemShown(int idx, boolean shown);

	void setQuestionWord(String word);

	void showResult();

	void updateScore();

	/**
	 * @param s
	 *            String to show.
	 */
	void showMessage(String s);
}
