/*
 * Builds an HTML table from a collection or array by evaluating its body once for the header and
 * then once per item. doStartTag resets state, optionally checks page permission, and prepares an
 * iterator. On each body pass, nested column tags add cells through appendHeader or appendRow.
 * doAfterBody then closes the pending row, binds the next item and an optional LoopStatus as page
 * attributes, and asks for another pass until the items run out. Header and row cells build up in
 * two StringBuilders, which doEndTag wraps into thead and tbody and writes in one piece.
 */
package net.ralrivel.framework.taglib.grid;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

import net.ralrivel.framework.taglib.SimpleBaseTag;
import net.ralrivel.framework.util.Assert;
import net.ralrivel.projects.base.permission.PermissionContext;
import net.ralrivel.projects.base.permission.manager.AuthenticateManager;

import org.springframework.util.CollectionUtils;

/**
 * 表格标签
 * 
 * 
 */
public class GridTag extends SimpleBaseTag implements BodyTag {
    /** 内容 */
    private StringBuilder rowContent = null;
    /** 头 */
    private StringBuilder headContent = null;
    /** 显示列标记 */
    private Set<String> displayColumns = new HashSet<String>();

    /** 调试 */
    private boolean debug = false;
    /** 表格ID */
    private String id;
    /** css的样式 */
    private String cssClass;
    /** 宽度 */
    private String width;
    /** 高度 */
    private String height;
    /** 状态变量 */
    private String statusVar;
    /** 变量 */
    private String var;
    /** 集合元素 */
    private Object items;
    /** caption内容 */
    private String caption;
    /** 空数据提示 */
    private String noDataTip;

    /** 是否可见 */
    private boolean canVisible = true;

    /** 权限标识 */
    private String pageCode;
    /** 权限编码 */
    private String code;
    /** 是否需要权限控制 */
    private boolean permission = false;

    /** 行索引 */
    private int rowIndex = 0;
    /** 总行数 */
    private int rowSize = 0;
    /** 当前列索引 */
    private int columnIndex = 0;
    /** 头部已经创建 */
    private boolean createdHeader = false;
    /** 迭代器 */
    private Iterator<Object> iterator;
    /** body */
    protected BodyContent bodyContent;

    public boolean isDebug() {
        return debug;
    }

    /**
     * Any value other than true, ignoring case, gives false, and so does null.
     */
    public void setDebug(String debug) {
        this.debug = Boolean.parseBoolean(debug);
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCssClass() {
        return cssClass;
    }

    public void setCssClass(String cssClass) {
        this.cssClass = cssClass;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStatusVar() {
        return statusVar;
    }

    public void setStatusVar(String statusVar) {
        this.statusVar = statusVar;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        Assert.notNull(var);
        this.var = var;
    }

    public Object getItems() {
        return items;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getNoDataTip() {
        return noDataTip;
    }

    public void setNoDataTip(String noDataTip) {
        this.noDataTip = noDataTip;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public boolean isCreatedHeader() {
        return createdHeader;
    }

    /**
     * 获得页面标识
     */
    public String getPageCode() {
        return pageCode;
    }

    /**
     * 设置页面标识
     * 
     * @param pageCode
     */
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * 设置权限标识
     * 
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    public boolean isPermission() {
        return permission;
    }

    /**
     * 设置是否需要控制权
     * 
     * @param permission
     */
    public void setPermission(boolean permission) {
        this.permission = permission;
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs at the start of every doStartTag because the container may reuse one tag instance
        // for several grids. Without it, cells and registered columns from an earlier grid would
        // carry over.
        rowContent = new StringBuilder();
        headContent = new StringBuilder();
        createdHeader = false;
        canVisible = true;
        rowIndex = 0;
        rowSize = 0;
        columnIndex = 0;
        displayColumns.clear();
    }

    public final int doStartTag() throws JspException {
        init();
        if (this.permission) {
            if (!AuthenticateManager.check(PermissionContext.getCurrentUser(), this.getPageCode(), this.getCode())) {
                // A denied grid skips its body, and canVisible set to false makes doEndTag write
                // nothing at all.
                canVisible = false;
                return BodyTag.SKIP_BODY;
            }
        }
        // Clears any leftover item and status from page scope, so the header pass does not see a
        // stale value.
        pageContext.removeAttribute(var);
        if (statusVar != null) {
            pageContext.removeAttribute(statusVar);
        }

        // A missing items value is treated as an empty list, which gives a table with a header and
        // no rows.
        if (items == null) {
            items = Collections.EMPTY_LIST;
        }
        Class clz = items.getClass();
        Collection coll = null;
        // Only Collection and array types are accepted, and an array is wrapped as a List.
        // Anything else, such as a Map or a single bean, ends in a JspException.
        if (Collection.class.isAssignableFrom(clz)) {
            coll = (Collection) items;
        } else if (clz.isArray()) {
            coll = CollectionUtils.arrayToList(items);
        }
        if (coll == null) {
            throw new JspException(" The item is not the collection or Array!");
        }
        iterator = coll.iterator();

        // rowSize, not hasNext, decides how many data passes follow in doAfterBody.
        rowSize = coll.size();

        // EVAL_BODY_INCLUDE writes the body straight to the page, so no BodyContent buffer is
        // created. The first body pass runs with no current item and serves as the header pass.
        return EVAL_BODY_INCLUDE;
    }

    public final void doInitBody() throws JspException {
        // do nothing
    }

    public final int doAfterBody() throws JspException {
        // The first call ends the header row and sets createdHeader. Each later call ends the data
        // row just built.
        if (createdHeader) {
            endRow();
        } else {
            endHeader();
            createdHeader = true;
        }
        // With two items the body runs three times: header, then row 0, then row 1. After the
        // third pass rowIndex equals rowSize, and SKIP_BODY ends the loop.
        if (rowSize > rowIndex) {
            Object currentItem = iterator.next();
            pageContext.setAttribute(var, currentItem);

            if (statusVar != null) {
                LoopStatus status = new LoopStatus();
                status.setIndex(rowIndex);
                status.setCount(rowSize);
                status.setFirst(rowIndex == 0);
                status.setLast(rowIndex == rowSize - 1);
                // odd is set to true for even zero-based indexes, which are the first, third and
                // fifth rows.
                status.setOdd(rowIndex % 2 == 0);
                pageContext.setAttribute(statusVar, status);
            }
            rowIndex++;
            return EVAL_BODY_AGAIN;
        }
        return SKIP_BODY;
    }

    public final int doEndTag() throws JspException {
        if (!canVisible) {
            return BodyTag.EVAL_PAGE;
        }

        // Reached when no column registered on the header pass, for example when every column
        // failed its permission check. A fixed paragraph is written in place of the table.
        if (displayColumns.isEmpty()) {
            writeTag("<p class=\"pdT10 pdB10 tc fb\">\ufffd\ufffd\u00fb\ufffd\u0432\u9ff4\ufffd\ufffd\ufffd\ufffd\ufffd\u0775\ufffd\u0228\ufffd\ufffd!</p>");
            return BodyTag.EVAL_PAGE;
        }
        StringBuilder table = new StringBuilder();

        table.append("<table");

        if (this.getWidth() != null) {
            table.append(" width=\"").append(this.getWidth()).append("\"");
        }
        if (this.getCssClass() != null) {
            table.append(" class=\"").append(this.getCssClass()).append("\"");
        }
        table.append(">");

        // render head
        if (headContent.length() > 0) {
            // thead and tbody are each left out when their buffer is empty, so an empty items list
            // yields a table with only a head.
            table.append("<thead>");

            table.append(headContent);

            table.append("</thead>");
        }

        // render data
        if (rowContent.length() > 0) {
            table.append("<tbody>");
            table.append(rowContent);
            table.append("</tbody>");
        }

        table.append("</table>");
        writeTag(table.toString());

        // This is null in the EVAL_BODY_INCLUDE flow, where no body buffer is set up. The check
        // clears a buffer only when one was supplied.
        if (getBodyContent() != null) {
            getBodyContent().clearBody();
        }

        // 清除程序中间变量
        pageContext.removeAttribute(var);
        // The item and status attributes are removed so the last row's values do not stay in page
        // scope after the grid.
        if (statusVar != null) {
            pageContext.removeAttribute(statusVar);
        }

        return BodyTag.EVAL_PAGE;
    }

    /**
     * 打印
     * 
     * @param content
     * @throws JspException
     */
    private void writeTag(String content) throws JspException {
        try {
            // Any write failure is wrapped in JspException, so callers deal with one exception
            // type.
            pageContext.getOut().write(content);
        } catch (Exception e) {
            throw new JspException(e);
        }
    }

    /**
     * 添加一行
     */
    public void appendRow(StringBuilder row) {
        // columnIndex counts the cells in the row being built. The first cell opens the tr, and
        // endRow closes it.
        if (columnIndex == 0) {
            rowContent.append("<tr>");
        }
        columnIndex++;
        rowContent.append(row);
    }

    /**
     * 结束一行
     */
    public void endRow() {
        // A pass that added no cells leaves columnIndex at zero, so no empty tr pair is written.
        if (columnIndex > 0) {
            columnIndex = 0;
            rowContent.append("</tr>");
        }
    }

    /**
     * 添加头部
     */
    public void appendHeader(StringBuilder row) {
        // Shares columnIndex with appendRow. endHeader resets it to zero before the first data row
        // starts.
        if (columnIndex == 0) {
            headContent.append("<tr>");
        }
        columnIndex++;
        headContent.append(row);
    }

    /**
     * 结束头部
     */
    public void endHeader() {
        if (columnIndex > 0) {
            columnIndex = 0;
            headContent.append("</tr>");
        }
    }

    /**
     * 注册显示列
     * 
     * @param code
     */
    public void registerColumn(String code) {
        // Because this is a Set, a code registered twice is kept once.
        displayColumns.add(code);
    }

    /**
     * 权限检查
     * 
     * @param code
     * @return true 有权限展示该列
     */
    public boolean checkPermission(String code) {
        // Answers from the codes gathered on the header pass, not from AuthenticateManager.
        return displayColumns.contains(code);
    }

    @Override
    public void setBodyContent(BodyContent b) {
        bodyContent = b;
    }

    @Override
    public void release() {
        // Clears the iteration state and the items reference so a reused instance holds nothing
        // from its last use.
        bodyContent = null;
        canVisible = true;
        rowIndex = 0;
        rowSize = 0;
        columnIndex = 0;
        createdHeader = false;
        iterator = null;
        items = null;
        displayColumns.clear();
        super.release();
    }

    public BodyContent getBodyContent() {
        return bodyContent;
    }

    public JspWriter getPreviousOut() {
        return bodyContent.getEnclosingWriter();
    }
}
