/*
 * Lets the user pick topics and a test mode; the start command copies the checkbox states into the
 * shared selection and, if any topic is checked, sends the normal or learn command to the outer
 * listener.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class SetupForm extends Form implements CommandListener {
	private static final Command START_COMMAND = new Command("Starten",
			Command.OK, 1);
	public static final Command NORMAL_COMMAND = new Command(
			"", Command.OK, 2);
	public static final Command LEARN_COMMAND = new Command(
			"", Command.OK, 2);
	private final ChoiceGroup topicGroup;
	private final ChoiceGroup modeGroup;
	private final CommandListener listener;
	private final TopicSelection selection;

	public SetupForm(CommandListener listener, final TopicSelection selection) {
		super("Test Bedingung");
		this.listener = listener;
		this.selection = selection;
		append(topicGroup = new ChoiceGroup("Themen", Choice.MULTIPLE) {
			{
				for (int i = 0; i < selection.getTopics().length; i++) {
					append(selection.getTopics()[i].name, null);
				}
				// Initial checkbox states come from the selection, which starts with every topic
				// selected.
				this.setSelectedFlags(selection.selected);
			}
		});
		append(modeGroup = new ChoiceGroup("Test Art", Choice.EXCLUSIVE,
				new String[] { "Normal", "Lernmodus" }, null));
		addCommand(START_COMMAND);
		setCommandListener(this);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (START_COMMAND == command) {
			topicGroup.getSelectedFlags(selection.selected);
			// With no topic checked the press is ignored and the form stays.
			if (selection.hasSelection()) {
				listener
						.commandAction(modeGroup.getSelectedIndex() == 0 ? NORMAL_COMMAND
								: LEARN_COMMAND, displayable);
			}
		}
	}
}
