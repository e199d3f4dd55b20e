/*
 * Drives the app: the setup form and each quiz screen send their commands here, which builds a
 * quiz over the selected topics with shuffled or spaced-repetition order and returns to the form
 * when it finishes or is left. The score field keeps the latest quiz's score for the result alert.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GermanNounGenderTestMIDlet extends MIDlet implements CommandListener {
	private Display display;
	private final SetupForm setupForm;
	private final TopicSelection selection = new TopicSelection();
	private Score score;

	public GermanNounGenderTestMIDlet() {
		setupForm = new SetupForm(this, this.selection);
	}

	public void startApp() {
		// The guard keeps a resume after pauseApp from resetting to the setup form.
		if (display == null) {
			display = Display.getDisplay(this);
			display.setCurrent(setupForm);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		if (SetupForm.NORMAL_COMMAND == command) {
			QuestionBank questionBank = selection.getSelectedBank();
			QuestionSource source = new ShuffledSource(questionBank.size());
			display.setCurrent(new QuizScreen(/* commandListener */ this,
					source, questionBank, score = new Score()));
		} else if (SetupForm.LEARN_COMMAND == command) {
			QuestionBank questionBank = selection.getSelectedBank();
			QuestionSource source = new SpacedRepetitionSource(questionBank
					.size());
			display.setCurrent(new QuizScreen(/* commandListener */ this,
					source, questionBank, score = new Score()));
		} else if (QuizScreen.FINISH_COMMAND == command) {
			// The alert shows the result, and the setup form follows once it is dismissed.
			display.setCurrent(new ResultAlert(score), setupForm);
		} else if (QuizScreen.EXIT_COMMAND == command) {
			display.setCurrent(setupForm);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}
}
