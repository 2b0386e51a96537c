package layout;

public class TileStep {

	// y of the last of count tiles stepped from y
	public static int offset(int count, int less, int step, int y) {
		return (count - less) * step + y;
	}
}
