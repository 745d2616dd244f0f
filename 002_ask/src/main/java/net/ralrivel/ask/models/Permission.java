/*
 * Holds one node of the permission tree: parent link, code, name, target uri, type, remark and an
 * optional list of child nodes.
 */
package net.ralrivel.ask.models;

import java.util.List;

import net.ralrivel.framework.domain.BaseEntity;

/**
 * 权限；code为target的md5值，parentId为空的是根节点
 */
public class Permission extends BaseEntity {
	private static final long serialVersionUID = 5475270654777870840L;

	/** 父权限id */
	private String parentId;
	/** 权限编码 */
	private String code;
	/** 权限名称 */
	private String name;
	/** 目标uri */
	private String target;
	/** 权限类型 */
	private byte type;
	/** 备注 */
	private String remark;
	/** 子权限 */
	private List<Permission> child;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Nothing here computes the md5 of target, so changing target leaves code as it was and both
	 * must be updated together.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Permission> getChild() {
		return child;
	}

	/**
	 * Child nodes are held only in this list; the parentId of each child is not checked against
	 * this node's id.
	 */
	public void setChild(List<Permission> child) {
		this.child = child;
	}
}
