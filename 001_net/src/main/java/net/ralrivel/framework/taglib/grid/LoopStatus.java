/*
 * Mutable holder for the state of one table row: index, total count, and the first, last and odd
 * flags. The shown code only stores and returns these values, so the code that iterates must keep
 * all five consistent for each row.
 */
package net.ralrivel.framework.taglib.grid;

/**
 * 表格迭代状态，以statusVar保存在页面中
 * 
 */
public class LoopStatus {
    /** 当前行索引（从0开始） */
    private int index;
    /** 总行数 */
    private int count;
    /** 是否第一行 */
    private boolean first;
    /** 是否最后一行 */
    private boolean last;
    /** 是否奇数行 */
    private boolean odd;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isOdd() {
        return odd;
    }

    public void setOdd(boolean odd) {
        this.odd = odd;
    }
}
