/**
 * A question index due once its countdown of next() calls reaches zero.
 */
public class ScheduleEntry {
	public int index, countdown;

	public ScheduleEntry(int index, int countdown) {
		this.index = index;
		this.countdown = countdown;
	}
}
