/*
 * Shows the current word and running score in the title and the still-offered articles as an
 * implicit list. A selection's visible position is mapped back to an article index and passed to
 * the controller this screen creates; exit and finish go to the outer listener. The shown flags
 * keep list positions aligned with article indices as items are hidden and reinserted.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public class QuizScreen extends List implements CommandListener, QuizView {
	public static final Command FINISH_COMMAND = new Command("",
			Command.OK, 2);
	public static final Command EXIT_COMMAND = new Command("Beenden",
			Command.EXIT, 1);
	private String[] articles;
	/**
	 * One flag per entry of articles; all start false, so the first question inserts every item.
	 */
	private final boolean[] shown = new boolean[3];
	private final QuizController controller;
	private final CommandListener listener;
	private String titlePrefix;
	private final Score score;
	private String scoreText;

	public QuizScreen(CommandListener listener, QuestionSource source,
			QuestionBank bank, Score score) {
		super(null, Choice.IMPLICIT);
		this.listener = listener;
		this.score = score;
		addCommand(EXIT_COMMAND);
		setCommandListener(this);
		// Built after score is assigned, since the controller's constructor calls updateScore,
		// which reads it.
		controller = new QuizController(this, source, bank, score);
	}

	public void setArticles(String[] articles) {
		this.articles = articles;
	}

	public void commandAction(Command command, Displayable displayable) {
		if (List.SELECT_COMMAND == command) {
			controller.answer(toItemIndex(getSelectedIndex()));
		} else if (EXIT_COMMAND == command) {
			// Exit is relayed because this screen is its own command listener.
			listener.commandAction(EXIT_COMMAND, this);
		}
	}

	public void showResult() {
		listener.commandAction(FINISH_COMMAND, this);
	}

	/**
	 * Example: with article 1 hidden, list position 1 maps to article 2.
	 */
	private int toItemIndex(int idx) {
		for (int i = 0; i < shown.length; i++) {
			if (shown[i]) {
				if (idx == 0) {
					return i;
				}
				idx--;
			}
		}
		throw new IllegalArgumentException();
	}

	/**
	 * An article's list position is the number of visible articles before it, so insertions and
	 * deletions keep article order.
	 */
	private int countVisibleBefore(int itemIndex) {
		int ret = 0;
		for (int i = 0; i < itemIndex; i++) {
			if (shown[i]) {
				++ret;
			}
		}
		return ret;
	}

	public void setItemShown(int idx, boolean itemShown) {
		if (shown[idx] != itemShown) {
			shown[idx] = itemShown;
			if (itemShown) {
				// articles must be set first; the controller calls setArticles in its constructor.
				insert(countVisibleBefore(idx), articles[idx], null);
			} else {
				delete(countVisibleBefore(idx));
			}
		}
	}

	public void setQuestionWord(String word) {
		this.titlePrefix = word;
		refreshTitle();
	}

	public void updateScore() {
		scoreText = score.getCorrect() + "/"
				+ score.getTotal();
		refreshTitle();
	}

	private void refreshTitle() {
		setTitle(titlePrefix + "   " + scoreText);
	}

	/**
	 * Shows the message in the screen's ticker.
	 */
	public void showMessage(String s) {
		setTicker(new Ticker(s));
	}
}
