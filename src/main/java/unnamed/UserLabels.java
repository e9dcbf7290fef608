package unnamed;

public class UserLabels {
	/**
	 * 0 means no preference and 1 is female. Any other value is treated as male.
	 */
	public static String genderLabel(int gender) {
		if (gender == 0) {
			return "不限性别";
		} else if (gender == 1) {
			return "女";
		} else {
			return "男";
		}
	}
	
	/**
	 * Types other than 1, 2 or 3 return null.
	 */
	public static String requestLabel(int type) {
		String label = null;
		if (type == 2) {
			label = "我请客";
		} else if (type == 1) {
			label = "AA";
		} else if (type == 3) {
			label = "对方请客";
		}
		return label;
	}
}
