/*
 * Modal alert showing the final score and its percentage.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public class ResultAlert extends Alert {

	public ResultAlert(Score score) {
		super("Test Beendet");
		setType(AlertType.INFO);
		setTimeout(Alert.FOREVER);
		// Percent in tenths, rounded half up: 2/3 gives (1333+1)/2 = 667, shown as 66.7%.
		int percent = (score.getCorrect() * 2000 / score.getTotal() + 1) / 2;
		setString("Ihr Spielstand: " + score.getCorrect() + "/"
				+ score.getTotal() + "  (" + (percent / 10)
				+ (percent % 10 == 0 ? "" : "." + (percent % 10)) + "%)");
	}
}
