/*
 * Serializable holder for one comment on an order proposal, pairing its text with text-type and
 * comment-type codes and labels; the accessors only store and return fields, with no checks.
 */
package it.samsung.smart.mobile.orderproposals.dto;

import java.io.Serializable;

public class OrderProposalCommentBean implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it can be null, while itemNo and orderCommentTypeId are primitives that read 0
	 * when never set.
	 */
	private Integer id;
	private int itemNo;
	private String orderTextTypeCode;
	private String orderTextTypeDescr;
	private String text;
	private int orderCommentTypeId;
	private String orderCommentTypeShortName;
	private String orderCommentTypeName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getItemNo() {
		return itemNo;
	}

	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}

	public String getOrderTextTypeCode() {
		return orderTextTypeCode;
	}

	public void setOrderTextTypeCode(String orderTextTypeCode) {
		this.orderTextTypeCode = orderTextTypeCode;
	}

	public String getOrderTextTypeDescr() {
		return orderTextTypeDescr;
	}

	public void setOrderTextTypeDescr(String orderTextTypeDescr) {
		this.orderTextTypeDescr = orderTextTypeDescr;
	}

	public String getText() {
		return text;
	}

	/**
	 * Stored as given; null and empty text are both accepted.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public int getOrderCommentTypeId() {
		return orderCommentTypeId;
	}

	public void setOrderCommentTypeId(int orderCommentTypeId) {
		this.orderCommentTypeId = orderCommentTypeId;
	}

	public String getOrderCommentTypeShortName() {
		return orderCommentTypeShortName;
	}

	public void setOrderCommentTypeShortName(String orderCommentTypeShortName) {
		this.orderCommentTypeShortName = orderCommentTypeShortName;
	}

	public String getOrderCommentTypeName() {
		return orderCommentTypeName;
	}

	public void setOrderCommentTypeName(String orderCommentTypeName) {
		this.orderCommentTypeName = orderCommentTypeName;
	}

}
