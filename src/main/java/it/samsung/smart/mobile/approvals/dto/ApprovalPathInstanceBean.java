/*
 * Serializable holder for one run of an approval path: its name, creation and ending times,
 * outcome flags, rejection reason and list of step instances. It only stores values. Nothing in it
 * checks that approved and rejected agree with each other or with the reject-reason fields.
 */
package it.samsung.smart.mobile.approvals.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ApprovalPathInstanceBean implements Serializable {
  
  /**
   * Fixed at 1 so serialized copies stay readable as long as the fields remain compatible.
   */
  private static final long serialVersionUID = 1L;
  
  /**
   * Object fields stay null until set; the two booleans start false.
   */
  private Long id;
  private String approvalPathName;
  private Date creationDateTime;
  private Date endingDateTime;
  private boolean approved;
  private boolean rejected;
  private Long rejectReasonId;
  private String rejectReasonCode;
  private String rejectReasonDescr;
  /**
   * Stored and returned by reference, so changes a caller makes to the list show through getSteps.
   */
  private List<ApprovalPathStepInstanceBean> steps;
  
  public Long getId() {
    return id;
  }
  
  public void setId(Long id) {
    this.id = id;
  }
  
  public String getApprovalPathName() {
    return approvalPathName;
  }
  
  public void setApprovalPathName(String approvalPathName) {
    this.approvalPathName = approvalPathName;
  }
  
  public Date getCreationDateTime() {
    return creationDateTime;
  }
  
  public void setCreationDateTime(Date creationDateTime) {
    this.creationDateTime = creationDateTime;
  }
  
  /**
   * Dates are mutable and shared by reference, like the step list.
   */
  public Date getEndingDateTime() {
    return endingDateTime;
  }
  
  public void setEndingDateTime(Date endingDateTime) {
    this.endingDateTime = endingDateTime;
  }
  
  public boolean isApproved() {
    return approved;
  }
  
  public void setApproved(boolean approved) {
    this.approved = approved;
  }
  
  public boolean isRejected() {
    return rejected;
  }
  
  public void setRejected(boolean rejected) {
    this.rejected = rejected;
  }
  
  public Long getRejectReasonId() {
    return rejectReasonId;
  }
  
  public void setRejectReasonId(Long rejectReasonId) {
    this.rejectReasonId = rejectReasonId;
  }
  
  public String getRejectReasonCode() {
    return rejectReasonCode;
  }
  
  public void setRejectReasonCode(String rejectReasonCode) {
    this.rejectReasonCode = rejectReasonCode;
  }
  
  public String getRejectReasonDescr() {
    return rejectReasonDescr;
  }
  
  public void setRejectReasonDescr(String rejectReasonDescr) {
    this.rejectReasonDescr = rejectReasonDescr;
  }
  
  public List<ApprovalPathStepInstanceBean> getSteps() {
    return steps;
  }
  
  public void setSteps(List<ApprovalPathStepInstanceBean> steps) {
    this.steps = steps;
  }
}
