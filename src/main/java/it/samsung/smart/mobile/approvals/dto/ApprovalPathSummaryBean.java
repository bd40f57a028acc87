/*
 * Serializable summary row for an approval path: name, description, step name, a count of
 * approvals, a display color and the approvable type.
 */
package it.samsung.smart.mobile.approvals.dto;

import java.io.Serializable;

public class ApprovalPathSummaryBean implements Serializable {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * Strings start empty and numbers at zero, so getters return "" or 0 rather than null until set;
   * setters still accept null.
   */
  private long approvalPathDetailId = 0;
  private String approvalPathName = "";
  private String approvalPathDescr = "";
  private String stepName = "";
  private int approvalsCount = 0;
  private String displayColor = "";
  
  /**
   * Unlike the other fields it has no default and stays null until setApprovableType is called.
   */
  private ApprovableTypeBean approvableType;
  
  public long getApprovalPathDetailId() {
    return approvalPathDetailId;
  }
  
  public void setApprovalPathDetailId(long approvalPathDetailId) {
    this.approvalPathDetailId = approvalPathDetailId;
  }
  
  public String getApprovalPathName() {
    return approvalPathName;
  }
  
  public void setApprovalPathName(String approvalPathName) {
    this.approvalPathName = approvalPathName;
  }
  
  public String getApprovalPathDescr() {
    return approvalPathDescr;
  }
  
  public void setApprovalPathDescr(String approvalPathDescr) {
    this.approvalPathDescr = approvalPathDescr;
  }
  
  public String getStepName() {
    return stepName;
  }
  
  public void setStepName(String stepName) {
    this.stepName = stepName;
  }
  
  public int getApprovalsCount() {
    return approvalsCount;
  }
  
  public void setApprovalsCount(int approvalsCount) {
    this.approvalsCount = approvalsCount;
  }
  
  /**
   * Returned exactly as stored; no color format is checked here.
   */
  public String getDisplayColor() {
    return displayColor;
  }
  
  public void setDisplayColor(String displayColor) {
    this.displayColor = displayColor;
  }
  
  public ApprovableTypeBean getApprovableType() {
    return approvableType;
  }
  
  public void setApprovableType(ApprovableTypeBean approvableType) {
    this.approvableType = approvableType;
  }
}
