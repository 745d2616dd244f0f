package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 分类对象 
 *	
 */
public class CategoryItem extends BaseEntity {
    /**
     * 分类名称
     */
    private String name;
    /**
     * 所属分类模式(编码方式)
     */
    private String categorySchemaId;
    /**
     * 分类编码
     */
    private long   code;
    /**
     * 分类编码对应的字符串值
     */
    private String codeRemote;
    /**
     * 分类名称对应的字符串值
     */
    private String nameRemote;
    /**
     * 树形结构中节点所在的级别
     */
    private int    treeLevel;

    /**
     * The schema object is held next to categorySchemaId. Neither setter updates the other, so the
     * two can disagree.
     */
    private CategorySchema categorySchema;

    /**
     * 
     * @see CategorySchema#getIdt()
     * @return
     */
    public String getCategorySchemaId() {
        return categorySchemaId;
    }

    /**
     * 
     * @see CategorySchema#getIdt()
     * @param categorySchemaId
     */
    public void setCategorySchemaId(String categorySchemaId) {
        this.categorySchemaId = categorySchemaId;
    }

    /**
     * 获得分类编码 
     * @return 分类编码
     */
    public long getCode() {
        return code;
    }

    /**
     * 设置分类编码 
     * @param code 分类编码 
     */
    public void setCode(long code) {
        // The numeric code and codeRemote are stored apart. Setting one leaves the other
        // unchanged.
        this.code = code;
    }

    /**
     * 获得分类编码对应的字符串值
     * @return 分类编码对应的字符串值
     */
    public String getCodeRemote() {
        return codeRemote;
    }

    /**
     * 设置分类编码对应的字符串值
     * @param codeRemote 分类编码对应的字符串值
     */
    public void setCodeRemote(String codeRemote) {
        this.codeRemote = codeRemote;
    }

    /**
     * 获得分类名称 
     * @return 分类名称
     */
    public String getName() {
        return name;
    }

    /**
     * 设置分类名称 
     * @param name 分类名称 
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获得分类名称对应的字符串值
     * @return 分类名称对应的字符串值
     */
    public String getNameRemote() {
        return nameRemote;
    }

    /**
     * 设置分类名称对应的字符串值
     * @param nameRemote 分类名称对应的字符串值
     */
    public void setNameRemote(String nameRemote) {
        this.nameRemote = nameRemote;
    }

    /**
     * 获得树形结构中节点所在的级别
     * @return 树形结构中节点所在的级别
     */
    public int getTreeLevel() {
        return treeLevel;
    }

    /**
     * 设置树形结构中节点所在的级别
     * @param treeLevel 树形结构中节点所在的级别
     */
    public void setTreeLevel(int treeLevel) {
        // The level is stored as given. No range is checked here.
        this.treeLevel = treeLevel;
    }

    public CategorySchema getCategorySchema() {
        return categorySchema;
    }

    public void setCategorySchema(CategorySchema categorySchema) {
        this.categorySchema = categorySchema;
    }

}
