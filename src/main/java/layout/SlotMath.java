package layout;

public class SlotMath {

	// end of count slots stepped from y, plus gap
	public static int columnEnd(int count, int step, int y, int gap) {
		return count * step + y + gap;
	}

	// y of the last of count slots stepped from y
	public static int lastSlot(int count, int less, int step, int y) {
		return (count - less) * step + y;
	}
}
