/*
 * Carries paging input (page number, page size, sort text) and the total row count, and derives
 * from them the page count and the 1-based, inclusive row range of the current page.
 */
package net.ralrivel.framework.mvc.dto;

import java.io.Serializable;

import net.ralrivel.framework.constant.GlobalConstant;

/**
 * 分页DTO：页码从1开始，起止行号从1开始且包含两端
 */
public class PaginateDTO implements IDTO, Serializable {

	private static final long serialVersionUID = -6262937592458426415L;

	private int pageNo = 1;
	private int pageSize = GlobalConstant.DEFAULT_TOTAL_COUNT;
	private int totalCount;
	private String orderBy;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public int getTotalPages() {
		// Rounds up: totalCount 5 with pageSize 2 gives (5 + 1) / 2 = 3 pages, and a size of zero
		// or less returns 0 instead of dividing by zero.
		return pageSize <= 0 ? 0 : (totalCount + pageSize - 1) / pageSize;
	}

	/**
	 * 当前页第一行的行号（从1开始）
	 */
	public int getStartIndex() {
		// A pageNo below 1 counts as page 1; for example, pageNo 2 with size 2 gives (2 - 1) * 2 +
		// 1 = 3.
		return (Math.max(pageNo, 1) - 1) * pageSize + 1;
	}

	/**
	 * 当前页最后一行的行号（包含）
	 */
	public int getEndIndex() {
		// The end is not clamped to totalCount: on page 3 of size 2 with 5 rows it is 6.
		return Math.max(pageNo, 1) * pageSize;
	}

}
