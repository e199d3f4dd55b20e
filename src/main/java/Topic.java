/**
 * A named word list split by gender, exposed as one bank: indices run through the masculine words,
 * then feminine, then neuter, tagging each question with gender 0, 1 or 2. Example: 2 masculine, 3
 * feminine; index 4 is feminine word 2.
 */
public class Topic implements QuestionBank {
	private final String[] masculine;
	private final String[] feminine;
	private final String[] neuter;
	public final String name;

	public Topic(String name, String[] masculine, String[] feminine,
			String[] neuter) {
		this.name = name;
		this.masculine = masculine;
		this.feminine = feminine;
		this.neuter = neuter;
	}

	public Question getQuestion(int idx) {
		if (idx < 0)
			throw new IllegalArgumentException("idx negative.");
		if (idx < masculine.length)
			return new Question(0, masculine[idx]);
		idx -= masculine.length;
		if (idx < feminine.length)
			return new Question(1, feminine[idx]);
		idx -= feminine.length;
		if (idx < neuter.length)
			return new Question(2, neuter[idx]);
		throw new IllegalArgumentException();
	}

	public int size() {
		return masculine.length + feminine.length + neuter.length;
	}

}
