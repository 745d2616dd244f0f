/*
 * Maps the three answer kinds to the integer codes they are stored under and their display labels,
 * and parse turns a stored code back into a constant.
 */
package net.ralrivel.ask.enums;

/**
 *	回答状态枚举:0回答、1追问、2再回答
 */
public enum AnswerStatus {
	ANSWER("回答", 0), REASK("追问", 1), REANSWER("再回答", 2);

	private int value;
	private String text;

	AnswerStatus(String text, int value) {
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
	 * Any code other than 0, 1 or 2 gives null, so callers must check the result before using it.
	 */
	public static AnswerStatus parse(int value) {
		AnswerStatus answerStatus = null;

		switch (value) {
		case 0:
			answerStatus = ANSWER;
			break;
		case 1:
			answerStatus = REASK;
			break;
		case 2:
			answerStatus = REANSWER;
			break;
		default:
			break;
		}

		return answerStatus;
	}
}
