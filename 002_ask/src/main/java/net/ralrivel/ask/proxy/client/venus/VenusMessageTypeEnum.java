/*
 * Enumerates five message kinds with codes 1 to 5 and display labels, and classifies codes as
 * question or answer messages.
 */
package net.ralrivel.ask.proxy.client.venus;

import java.util.Arrays;
import java.util.List;

/**
 * @description Venus消息类型。
 *
 */
public enum VenusMessageTypeEnum {
	NewQuestion(1,	"提问"),
	NewAnswer(2,	"回答"),
	SupportedAnswer(3,		"被支持"),
	Opposition(4,		"被反对"),
	BestAnswer(5,		"最佳答案");
	
	private int value;
	private String label;

	private VenusMessageTypeEnum(int value, String label) {
		this.value = value;
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Codes outside 1..5 fall to the default branch and yield null.
	 */
	public static VenusMessageTypeEnum parse(int value) {
		VenusMessageTypeEnum result = null;

		switch (value) {

		case 1:
			result = NewQuestion;
			break;
		case 2:
			result = NewAnswer;
			break;
		case 3:
			result = SupportedAnswer;
			break;
		case 4:
			result = Opposition;
			break;
		case 5:
			result = BestAnswer;
			break;
		default:
			break;
		}

		return result;
	}

	
	public static List<VenusMessageTypeEnum> getEnumValues() {
		return Arrays.asList(VenusMessageTypeEnum.values());
	}
	
	/**
	 * 给回答产生的消息（1：提问产生的消息，其他：回答产生的消息）
	 * @param category
	 * @return
	 */
	public static boolean isForAnswer(int category) {
		// Every code except 1 counts as an answer message, including codes such as 0 or 99 that
		// parse would reject.
		return category != NewQuestion.getValue();
	}
}
