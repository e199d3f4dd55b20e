public class Question {
	/**
	 * Index into {@link GermanArticles#NOMINATIVE} and
	 * {@link GermanArticles#ACCUSATIVE}.
	 */
	public final int gender;
	/**
	 * The actual word the user is asked to provide the correct article for.
	 */
	public final String word;

	/**
	 * gender is 0, 1 or 2, as Topic assigns it.
	 */
	public Question(int gender, String word) {
		this.gender = gender;
		this.word = word;
	}
}
