/*
 * Pairs the unresolved and resolved question states with codes 0 and 1 and display labels, and
 * parse turns a stored code back into a state.
 */
package net.ralrivel.ask.enums;

/**
 *	问题状态枚举:0未解决、1已解决
 */
public enum QuestionStatus {
	UNRESOLVED("未解决", 0), RESOLVED("已解决", 1);

	private int value;
	private String text;

	QuestionStatus(String text, int value) {
		this.value = value;
		this.text = text;
	}

	public int getValue() {
		return this.value;
	}

	public String getText() {
		return this.text;
	}
	
	/**
	 * The null check must come before the switch, because switching on a null Integer throws;
	 * codes other than 0 or 1 also return null.
	 */
	public static QuestionStatus parse(Integer value) {
		QuestionStatus status = null;

		if (value != null) {

			switch (value) {
			case 0:
				status = UNRESOLVED;
				break;
			case 1:
				status = RESOLVED;
				break;
			default:
				break;
			}
		}

		return status;
	}
}
