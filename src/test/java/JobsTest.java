/*
 * Each test drives the MIDlet on MicroEmulator's headless device. initDevice sets the emulator up
 * once per JVM, and start launches a fresh MIDlet before waiting for the setup form. The helpers
 * tick that form, fire soft-key commands by their label through the emulator's DisplayAccess, and
 * answer quiz words using the genders held in WordLists. Screens can change after a call returns,
 * so waitFor polls the display instead of reading it just once.
 */
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.*;

/**
 * One test a job of the program, driven through its screens' own commands on MicroEmulator's
 * headless device.
 */
public class JobsTest {
	/**
	 * Static, so the emulator is set up once per JVM and shared with RulesTest, which calls
	 * initDevice too.
	 */
	private static boolean deviceReady;
	private GermanNounGenderTestMIDlet midlet;
	private Display display;

	static void initDevice() throws Exception {
		if (!deviceReady) {
			// The Headless emulator is held in a private field, so reflection and setAccessible
			// are needed to reach its initParams.
			Field field = Headless.class.getDeclaredField("emulator");
			field.setAccessible(true);
			((Common) field.get(new Headless())).initParams(new ArrayList(),
					new DeviceEntry("Default device", null,
							"org/microemu/device/default/device.xml", true, false),
					J2SEDevice.class);
			// Set only after initParams returns, so a failed setup is tried again on the next
			// call.
			deviceReady = true;
		}
	}

	@Before
	public void start() throws Exception {
		initDevice();
		midlet = new GermanNounGenderTestMIDlet();
		// startApp is called directly, not through the emulator's MIDlet lifecycle.
		midlet.startApp();
		display = Display.getDisplay(midlet);
		// The setup form may only show after startApp returns, so the test waits for it.
		waitFor(Form.class);
	}

	/** Waits until the display shows a screen of the given type and returns it. */
	private Displayable waitFor(Class type) throws InterruptedException {
		// Polls up to 200 times at 10 ms, about two seconds, and stops as soon as the screen type
		// shows.
		for (int i = 0; i < 200 && !type.isInstance(display.getCurrent()); i++) {
			Thread.sleep(10);
		}
		// The message is the current screen itself, so a failure shows what was on display.
		assertTrue(String.valueOf(display.getCurrent()), type.isInstance(display.getCurrent()));
		return display.getCurrent();
	}

	/** Fires the command of the current screen that has the given label, as its soft key does. */
	private void press(String label) {
		// Reads the commands of the screen as the emulator shows it, and fires the first one whose
		// label matches.
		Vector commands = access().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command command = ((CommandUI) commands.elementAt(i)).getCommand();
			if (label.equals(command.getLabel())) {
				access().commandAction(command, display.getCurrent());
				return;
			}
		}
		fail("no command " + label);
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Ticks the given topics and mode on the setup form and presses "Starten". */
	private void startQuiz(boolean[] topics, int mode) {
		// Item 0 of the form is the topic group and item 1 the mode group, where 0 is Normal and 1
		// is Lernmodus.
		Form form = (Form) display.getCurrent();
		((ChoiceGroup) form.get(0)).setSelectedFlags(topics);
		((ChoiceGroup) form.get(1)).setSelectedIndex(mode, true);
		press("Starten");
	}

	private List startTiere(int mode) throws InterruptedException {
		// Only the first topic, Tiere, is ticked.
		startQuiz(new boolean[] { true, false, false, false, false }, mode);
		return (List) waitFor(QuizScreen.class);
	}

	static String word(List quiz) {
		// The title is the word, three spaces, then the progress, so a title "Hund   2/2" gives
		// "Hund".
		return quiz.getTitle().substring(0, quiz.getTitle().indexOf("   "));
	}

	/** The gender of the word in the title, from the program's own word lists. */
	static int gender(List quiz) {
		// Searches every topic in order and returns the gender at the first match, or fails the
		// test with the title.
		for (int t = 0; t < WordLists.TOPICS.length; t++) {
			for (int i = 0; i < WordLists.TOPICS[t].size(); i++) {
				Question question = WordLists.TOPICS[t].getQuestion(i);
				if (question.word.equals(word(quiz))) {
					return question.gender;
				}
			}
		}
		throw new AssertionError(quiz.getTitle());
	}

	/** Selects the list item at the given position, as the select key does. */
	static void choose(List quiz, int position) {
		// Sends SELECT_COMMAND straight to the screen, so this also works on a QuizScreen that is
		// not on display.
		quiz.setSelectedIndex(position, true);
		((QuizScreen) quiz).commandAction(List.SELECT_COMMAND, quiz);
	}

	/** Picks a wrong article first, then the right one among the two left. */
	static void missThenAnswer(List quiz) {
		int gender = gender(quiz);
		// A wrong answer is removed, and later items move up one place. For gender 0 the wrong
		// answer is 1 and the right one stays at 0. For 1 the wrong one is 2 and the right one
		// stays at 1. For 2 the wrong one is 0 and the right one moves to 1.
		choose(quiz, (gender + 1) % 3);
		choose(quiz, gender == 2 ? 1 : gender);
	}

	@Test
	public void setupScreenShowsAllTopicsTickedAndTheModes() {
		Form form = (Form) display.getCurrent();
		assertEquals("Test Bedingung", form.getTitle());
		ChoiceGroup topics = (ChoiceGroup) form.get(0);
		assertEquals("Themen", topics.getLabel());
		String[] names = { "Tiere", "Körperteile", "Kleidung", "Essen", "Sonstiges" };
		assertEquals(names.length, topics.size());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], topics.getString(i));
			assertTrue(topics.isSelected(i));
		}
		ChoiceGroup modes = (ChoiceGroup) form.get(1);
		assertEquals("Test Art", modes.getLabel());
		assertEquals("Normal", modes.getString(0));
		assertEquals("Lernmodus", modes.getString(1));
	}

	@Test
	public void startingWithNothingTickedStaysOnTheSetupForm() throws Exception {
		Displayable form = display.getCurrent();
		// Nothing is ticked. There is no screen change to wait for, so the test sleeps and then
		// checks that the form is the same one.
		startQuiz(new boolean[5], 0);
		Thread.sleep(300);
		assertSame(form, display.getCurrent());
	}

	@Test
	public void normalQuizAsksEachWordOfTheTickedTopicsOnce() throws Exception {
		List quiz = startTiere(0);
		Set asked = new HashSet();
		for (int i = 0; i < WordLists.TOPICS[0].size(); i++) {
			// The title's tail is the count right out of the count answered. With every answer
			// right, both are i.
			assertEquals(i + "/" + i, quiz.getTitle().substring(quiz.getTitle().indexOf("   ") + 3));
			// add returns false for a word already asked, which fails the test.
			assertTrue(asked.add(word(quiz)));
			choose(quiz, gender(quiz));
		}
		for (int i = 0; i < WordLists.TOPICS[0].size(); i++) {
			assertTrue(asked.contains(WordLists.TOPICS[0].getQuestion(i).word));
		}
		waitFor(Alert.class);
	}

	@Test
	public void wrongChoiceIsRemovedAndTheRightAnswerShownAfterAMiss() throws Exception {
		List quiz = startTiere(0);
		choose(quiz, gender(quiz));
		// A ticker only appears after a miss.
		assertNull(quiz.getTicker());
		String word = word(quiz);
		int gender = gender(quiz);
		int wrong = (gender + 1) % 3;
		choose(quiz, wrong);
		// The wrong article is taken out of the list.
		assertEquals(2, quiz.size());
		for (int i = 0; i < quiz.size(); i++) {
			assertFalse(GermanArticles.NOMINATIVE[wrong].equals(quiz.getString(i)));
		}
		// The right answer moves down one place if it came after the removed one. For gender 2
		// with wrong 0, it is at 1.
		choose(quiz, gender < wrong ? gender : gender - 1);
		assertEquals(GermanArticles.NOMINATIVE[gender] + " " + word, quiz.getTicker().getString());
		// A word answered only after a miss does not count as right, so the score is 1 of 2.
		assertTrue(quiz.getTitle().endsWith("   1/2"));
		// All three articles are back for the next word.
		assertEquals(3, quiz.size());
	}

	@Test
	public void resultAlertShowsTheScoreAndGoesBackToSetup() throws Exception {
		Displayable form = display.getCurrent();
		List quiz = startTiere(0);
		missThenAnswer(quiz);
		while (display.getCurrent() == quiz) {
			choose(quiz, gender(quiz));
		}
		Alert alert = (Alert) waitFor(Alert.class);
		assertEquals("Test Beendet", alert.getTitle());
		// Eight of nine right is 88.888…%, shown in tenths as 88.9.
		assertEquals("Ihr Spielstand: 8/9  (88.9%)", alert.getString());
		access().commandAction(Alert.DISMISS_COMMAND, alert);
		// Setup goes back to the same form object, not a newly built one.
		assertSame(form, waitFor(Form.class));
	}

	@Test
	public void learnModeNeverEndsNorRepeatsAWordAtOnceAndBringsBackAMiss() throws Exception {
		startQuiz(new boolean[] { true, true, true, true, true }, 1);
		List quiz = (List) waitFor(QuizScreen.class);
		// This word is missed first, so learn mode must bring it back.
		String missed = word(quiz);
		missThenAnswer(quiz);
		String last = missed;
		Vector asked = new Vector();
		// More words than all topics hold.
		for (int i = 0; i <= new TopicSelection().getSelectedBank().size(); i++) {
			// last starts as the missed word, so the word asked right after the miss is checked as
			// well.
			assertFalse(last.equals(word(quiz)));
			last = word(quiz);
			asked.addElement(last);
			choose(quiz, gender(quiz));
		}
		// Learn mode never shows the result alert.
		assertSame(quiz, display.getCurrent());
		// Its repeat is due 3 to 5 words on; it is skipped only if chance asked it just before.
		assertTrue(asked.subList(0, 5).contains(missed));
	}

	@Test
	public void beendenGoesBackToSetupInEitherMode() throws Exception {
		Displayable form = display.getCurrent();
		// Mode 0 is Normal and mode 1 is Lernmodus.
		for (int mode = 0; mode < 2; mode++) {
			startTiere(mode);
			press("Beenden");
			assertSame(form, waitFor(Form.class));
		}
	}

	@Test
	public void resumingAfterAPauseKeepsTheCurrentScreen() throws Exception {
		List quiz = startTiere(0);
		// There is no screen change to wait for, so the test sleeps and then checks that resuming
		// did not replace the quiz.
		midlet.pauseApp();
		midlet.startApp();
		Thread.sleep(300);
		assertSame(quiz, display.getCurrent());
	}
}
