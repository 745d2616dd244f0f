package net.ralrivel.ask.models;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 分类模式（编码方式） 
 *	
 */
public class CategorySchema extends BaseEntity {
    /**
     * 分类名称
     */
    private String name;
    /**
     * 关联的分类编码
     */
    private String nameCodes;
    /**
     * 关联的编码值对应的标签
     */
    private String nameLabels;
    /**
     * 关联的编码对应的远程编码
     */
    private String nameCodesRemote;
    /**
     * 显示顺序
     */
    private int    displayOrder;
    private String encodeMode;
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
     * 获得关联的分类编码
     * @return 关联的分类编码
     */
    public String getNameCodes() {
        // nameCodes, nameLabels and nameCodesRemote are plain strings. This class neither splits
        // them nor checks that their entries pair up.
        return nameCodes;
    }

    /**
     * 设置关联的分类编码
     * @param nameCodes 关联的分类编码
     */
    public void setNameCodes(String nameCodes) {
        this.nameCodes = nameCodes;
    }

    /**
     * 获得关联的编码值对应的标签
     * @return 关联的编码值对应的标签
     */
    public String getNameLabels() {
        return nameLabels;
    }

    /**
     * 设置关联的编码值对应的标签
     * @param nameLabels 关联的编码值对应的标签
     */
    public void setNameLabels(String nameLabels) {
        this.nameLabels = nameLabels;
    }

    /**
     * 获得关联的分类编码值对应的远程编码
     * @return 关联的分类编码值对应的远程编码
     */
    public String getNameCodesRemote() {
        return nameCodesRemote;
    }

    /**
     * 设置关联的分类编码值对应的远程编码
     * @param nameCodesRemote 关联的分类编码值对应的远程编码
     */
    public void setNameCodesRemote(String nameCodesRemote) {
        this.nameCodesRemote = nameCodesRemote;
    }

    /**
     * 获得显示顺序
     * @return 显示顺序
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * 设置显示顺序
     * @param displayOrder 显示顺序
     */
    public void setDisplayOrder(int displayOrder) {
        // No range or uniqueness is enforced on the display order here.
        this.displayOrder = displayOrder;
    }
    
    /**
     * encodeMode is kept as free text. Nothing here ties it to the codes.
     */
    public String getEncodeMode() {
        return encodeMode;
    }

    public void setEncodeMode(String encodeMode) {
        this.encodeMode = encodeMode;
    }
}
