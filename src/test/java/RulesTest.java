/*
 * Tests the rules that sit under the screens: how topics and combined banks number their words,
 * the order in which question sources give indexes, how the result text rounds, and how list
 * positions map to articles as choices are removed. The screens are LCDUI objects, so the emulator
 * device is set up first through JobsTest.initDevice. The quiz screen is answered with
 * JobsTest.choose.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The rules that the jobs rest on.
 */
public class RulesTest {
	@BeforeClass
	public static void device() throws Exception {
		// Does nothing if JobsTest already set the device up in this JVM.
		JobsTest.initDevice();
	}

	/**
	 * Only IllegalArgumentException passes. Any other exception ends the test as an error.
	 */
	private static void assertThrows(QuestionBank bank, int idx) {
		try {
			bank.getQuestion(idx);
			fail("no throw for " + idx);
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void topicsAndBanksNumberAcrossGroupsAndBanksAndRefuseOtherIndexes() {
		// The three word arrays get genders 0, 1 and 2 and are numbered in that order.
		Topic animals = new Topic("a", new String[] { "Hund", "Wurm" },
				new String[] { "Kuh" }, new String[] {});
		Topic things = new Topic("b", new String[] {}, new String[] { "Uhr" },
				new String[] { "Bett", "Kind" });
		// Banks are numbered one after another: animals hold 0 to 2 and things 3 to 5. So index 4
		// is item 1 of things, "Bett".
		QuestionBank bank = new CompositeQuestionBank(new QuestionBank[] { animals, things });
		assertEquals(6, bank.size());
		String[] words = { "Hund", "Wurm", "Kuh", "Uhr", "Bett", "Kind" };
		int[] genders = { 0, 0, 1, 1, 2, 2 };
		for (int i = 0; i < words.length; i++) {
			assertEquals(words[i], bank.getQuestion(i).word);
			assertEquals(genders[i], bank.getQuestion(i).gender);
		}
		assertThrows(animals, -1);
		// 3 is the size of animals, the first index past its end.
		assertThrows(animals, 3);
		assertThrows(bank, -1);
		assertThrows(bank, 6);
	}

	@Test
	public void shuffledSourceGivesEachIndexOnceThenMinusOne() {
		QuestionSource source = new ShuffledSource(20);
		boolean[] seen = new boolean[20];
		for (int i = 0; i < 20; i++) {
			int idx = source.next();
			assertFalse(seen[idx]);
			seen[idx] = true;
		}
		// Asked twice to show that -1 keeps coming once every index has been given.
		assertEquals(-1, source.next());
		assertEquals(-1, source.next());
	}

	@Test
	public void spacedRepetitionNeverRepeatsAtOnceAndBringsAMissBackTwice() {
		// With only two questions, never repeating at once means the source must alternate.
		QuestionSource two = new SpacedRepetitionSource(2);
		int last = two.next();
		for (int i = 0; i < 50; i++) {
			int idx = two.next();
			assertTrue(idx != last);
			last = idx;
		}
		for (int trial = 0; trial < 20; trial++) {
			// With so large a pool, the missed index coming back by chance is all but impossible,
			// so a hit is a scheduled repeat.
			QuestionSource source = new SpacedRepetitionSource(Integer.MAX_VALUE);
			int missed = source.next();
			// reset straight after a draw is how this test marks that index as missed.
			source.reset();
			int first = 0;
			int second = 0;
			// i counts draws after the miss from 1, so 0 can mean "not seen yet".
			for (int i = 1; i <= 20; i++) {
				if (source.next() == missed) {
					if (first == 0) {
						first = i;
					} else {
						second = i;
					}
				}
			}
			assertTrue("first back after " + first, first >= 3 && first <= 5);
			// The call that brings the first repeat does not count down the second, so the
			// second's 10 to 15 count ends 11 to 16 words after the miss.
			assertTrue("again after " + second, second >= 11 && second <= 16);
		}
	}

	private static String resultText(int correct, int total) {
		Score score = new Score();
		for (int i = 0; i < total; i++) {
			score.incrementTotal();
			// The first correct of the total answers are counted as right.
			if (i < correct) {
				score.incrementCorrect();
			}
		}
		return new ResultAlert(score).getString();
	}

	@Test
	public void resultPercentageIsInTenthsRoundedHalfUp() {
		// 1/16 is 6.25%, rounded half up to 6.3. A whole 50 is shown without a tenth.
		assertEquals("Ihr Spielstand: 1/16  (6.3%)", resultText(1, 16));
		assertEquals("Ihr Spielstand: 1/2  (50%)", resultText(1, 2));
	}

	@Test
	public void listPositionsFollowArticleIndexesOnceChoicesAreRemoved() {
		// An array lets the anonymous listener store the command it gets. It stays null until the
		// quiz finishes.
		final Command[] finished = new Command[1];
		Topic topic = new Topic("t", new String[] { "Hund" }, new String[] {}, new String[] {});
		QuizScreen quiz = new QuizScreen(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				finished[0] = command;
			}
		}, new ShuffledSource(1), topic, new Score());
		// Position 1 is a wrong answer for "Hund" (gender 0). After it is removed, the article at
		// index 2 moves to position 1.
		JobsTest.choose(quiz, 1);
		assertEquals("der", quiz.getString(0));
		assertEquals("das", quiz.getString(1));
		// Position 1 is now the article at index 2, also wrong, so only index 0 is left.
		JobsTest.choose(quiz, 1);
		assertEquals(1, quiz.size());
		// The word is still unanswered, so the listener has not been told.
		assertNull(finished[0]);
		JobsTest.choose(quiz, 0);
		assertEquals("der Hund", quiz.getTicker().getString());
		// The one-word source has nothing left, so the right answer finishes the quiz.
		assertSame(QuizScreen.FINISH_COMMAND, finished[0]);
	}
}
