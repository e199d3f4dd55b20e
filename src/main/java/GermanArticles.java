/**
 * Article tables for two cases, indexed 0 masculine, 1 feminine, 2 neuter.
 */
public class GermanArticles {
	public static final String[] NOMINATIVE = new String[] { "der", "die",
			"das" };
	public static final String[] ACCUSATIVE = new String[] { "den", "die",
			"das" };

	private GermanArticles() {
	}
}
