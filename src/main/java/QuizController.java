/**
 * Runs one quiz against a view: each question adds to the total, a right first answer adds to the
 * correct count, and a wrong answer hides that option and calls the source's reset. The
 * constructor gives the view its articles before the first question.
 */
public class QuizController {
	private String[] options = GermanArticles.NOMINATIVE;
	private String[] articles = options;
	private Score score;
	private final QuestionSource questions;
	private final QuestionBank bank;
	private boolean firstTry;
	private Question current;
	private QuizView view;

	public QuizController(QuizView view, QuestionSource questions,
			QuestionBank bank, Score score) {
		this.view = view;
		this.questions = questions;
		this.bank = bank;
		this.score = score;
		view.setArticles(articles);
		nextQuestion();
	}

	public void answer(int idx) {
		// Identity comparison suffices since articles and options are the same array.
		if (articles[idx] == options[current.gender]) {
			if (firstTry) {
				score.incrementCorrect();
			} else {
				view
						.showMessage(options[current.gender]
								+ " " + current.word);
			}
			nextQuestion();
		} else {
			firstTry = false;
			questions.reset();
			view.setItemShown(idx, false);
		}
	}

	public void nextQuestion() {
		int questionIndex = questions.next();
		if (questionIndex < 0) {
			view.showResult();
			return;
		}
		view.updateScore();
		score.incrementTotal();
		current = bank.getQuestion(questionIndex);
		view.setQuestionWord(current.word);
		firstTry = true;
		for (int i = 0; i < articles.length; i++) {
			view.setItemShown(i, true);
		}
	}
}
