/*
 * Tells an original question (code 0) from a supplementary one (code 1), each with a display
 * label, and parses stored codes back into constants.
 */
package net.ralrivel.ask.enums;

/**
 *         问题的类型：ORIGINAL、SUPPLEMENTARY
 */
public enum QuestionType {
	ORIGINAL("原始", 0), SUPPLEMENTARY("补充", 1);

	private int value;
	private String text;

	QuestionType(String text, int value) {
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
	 * A null argument is caught before the switch, since unboxing it would throw; any code other
	 * than 0 or 1 returns null.
	 */
	public static QuestionType parse(Integer value) {
		QuestionType questionType = null;

		if (value != null) {

			switch (value) {
			case 0:
				questionType = ORIGINAL;
				break;
			case 1:
				questionType = SUPPLEMENTARY;
				break;
			default:
				break;
			}
		}

		return questionType;
	}
}
