/*
 * Maps seven kinds of location identifier to a numeric code and a camel-case label, with lookups
 * in both directions. Codes run 1 to 7 in declaration order. Both parse methods return null rather
 * than throwing when nothing matches, so callers must check the result.
 */
package net.ralrivel.ask.proxy.client.venus;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * @description 数据所在的地方。
 *
 */
public enum DataLocationEnum {
	ProjectId(1, "projectId"),
	BatchId(2, "batchId"),
	TrainId(3, "trainId"),
	CourseId(4, "courseId"),
	CourseVersionId(5, "courseVersionId"),
	TopicId(6, "topicId"),
	CourseActivityId(7, "courseActivityId");
	 
	
	private int value;
	private String label;

	private DataLocationEnum(int value, String label) {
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
	 * Resolves a code through the switch. Any value outside 1..7, such as 0 or 8, falls to the
	 * default branch and returns null.
	 */
	public static DataLocationEnum parse(int value) {
		DataLocationEnum result = null;
      switch (value) {
      case 1:
          result = ProjectId;
          break;
      case 2:
          result = BatchId;
          break;
      case 3:
          result = TrainId;
          break;
      case 4:
          result = CourseId;
          break;
      case 5:
          result = CourseVersionId;
          break;
      case 6:
          result = TopicId;
          break;
      case 7:
          result = CourseActivityId;
          break;
      default:
          break;
      }

		return result;
	}
	
	/**
	 * A null label returns early. Otherwise labels are tested in declaration order with
	 * case-sensitive equals, so "ProjectId" with a capital P matches nothing and yields null.
	 */
	public static DataLocationEnum parse(String label) {
		if (null == label) {
			return null;
		}
		DataLocationEnum result = null;
      if (ProjectId.getLabel().equals(label)) {
          result = ProjectId;
      } else if (BatchId.getLabel().equals(label)) {
          result = BatchId;
      } else if (TrainId.getLabel().equals(label)) {
          result = TrainId;
      } else if (CourseId.getLabel().equals(label)) {
          result = CourseId;
      } else if (CourseVersionId.getLabel().equals(label)) {
          result = CourseVersionId;
      } else if (TopicId.getLabel().equals(label)) {
          result = TopicId;
      } else if (CourseActivityId.getLabel().equals(label)) {
          result = CourseActivityId;
      } 

		return result;
	}
	
	/**
	 * The list wraps the array from values(), so it has a fixed size: add or remove throws
	 * UnsupportedOperationException.
	 */
	public static List<DataLocationEnum> getEnumValues() {
		return Arrays.asList(DataLocationEnum.values());
	}
}
