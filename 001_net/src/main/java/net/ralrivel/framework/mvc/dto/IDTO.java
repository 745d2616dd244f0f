package net.ralrivel.framework.mvc.dto;

/**
 * controller层到Service层使用的泛型接口类，代表DTO（数据传输类）
 */
public interface IDTO {
}
