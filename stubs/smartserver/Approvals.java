/*
 * Stand-in for the app's business server: the approvals (/api/approvals) and order proposal
 * (/api/orderProposals) part, working on the seed data in memory. Not the real server.
 */
package smartserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import smartserver.SmartServer.Reply;
import smartserver.SmartServer.Request;

import static smartserver.SmartServer.bool;
import static smartserver.SmartServer.isEmpty;
import static smartserver.SmartServer.lng;
import static smartserver.SmartServer.ok;
import static smartserver.SmartServer.putIfPresent;
import static smartserver.SmartServer.refused;
import static smartserver.SmartServer.str;

/**
 * Approval paths, their pending steps and the order proposals the steps are about.
 * <p>
 * A step is PENDING until approve, reject or orderProposalApprove decides it (APPROVED or
 * REJECTED, with who, when, the comment and the reject reason). Summaries and lists count and show
 * only pending steps; the order proposal shows every step of its approval paths.
 */
class Approvals {

    private static final String PENDING = "PENDING";
    private static final String APPROVED = "APPROVED";
    private static final String REJECTED = "REJECTED";

    private final Map<Long, JsonObject> paths = new LinkedHashMap<>();
    private final Map<Long, JsonObject> steps = new LinkedHashMap<>();
    private final Map<String, JsonObject> proposals = new LinkedHashMap<>();
    private final Map<Long, JsonObject> rejectReasons = new LinkedHashMap<>();
    private final Map<String, JsonObject> users;

    Approvals(JsonObject seed, Map<String, JsonObject> users) {
        this.users = users;
        for (JsonElement e : seed.getAsJsonArray("approvalPaths")) {
            paths.put(e.getAsJsonObject().get("approvalPathDetailId").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("approvalSteps")) {
            steps.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orderProposals")) {
            proposals.put(e.getAsJsonObject().get("orderProposalNo").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("rejectReasons")) {
            rejectReasons.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------------------------------
    // /api/approvals

    /** Paths of the asked approvable types (by id and/or name) that have pending steps, with their count. */
    Reply listPendingApprovalsSummary(Request r) {
        List<String> typeNames = r.params("approvableTypeName");
        List<String> typeIds = r.params("approvableTypeId");
        JsonArray result = new JsonArray();
        for (JsonObject path : paths.values()) {
            JsonObject type = path.getAsJsonObject("approvableType");
            if (!typeNames.isEmpty() && !typeNames.contains(str(type, "name"))) {
                continue;
            }
            if (!typeIds.isEmpty() && !typeIds.contains(str(type, "id"))) {
                continue;
            }
            long pathId = path.get("approvalPathDetailId").getAsLong();
            int count = pendingSteps(pathId).size();
            if (count > 0) {
                JsonObject summary = path.deepCopy();
                summary.addProperty("approvalsCount", count);
                result.add(summary);
            }
        }
        return ok(result);
    }

    /** The pending items of one approval path. */
    Reply listPendingApprovals(Request r) {
        String pathParam = r.param("approvalPathDetailId");
        Long pathId = isEmpty(pathParam) ? null : parseLong(pathParam);
        if (pathId == null || !paths.containsKey(pathId)) {
            return refused("Unknown approval path: " + pathParam, new JsonArray());
        }
        JsonArray result = new JsonArray();
        for (JsonObject step : pendingSteps(pathId)) {
            result.add(approvalItem(step, proposals.get(str(step, "orderProposalNo"))));
        }
        return ok(result);
    }

    Reply listRejectReasons(Request r) {
        Long typeId = lng(r.body, "approvableTypeId");
        String typeName = str(r.body, "approvableTypeName");
        JsonArray result = new JsonArray();
        for (JsonObject reason : rejectReasons.values()) {
            JsonObject type = reason.getAsJsonObject("approvableType");
            if (typeId != null && typeId != type.get("id").getAsLong()) {
                continue;
            }
            if (typeName != null && !typeName.equals(str(type, "name"))) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.add("id", reason.get("id"));
            out.add("code", reason.get("code"));
            out.add("description", reason.get("description"));
            out.add("approvableTypeId", type.get("id"));
            out.add("approvableTypeName", type.get("name"));
            result.add(out);
        }
        return ok(result);
    }

    Reply approve(Request r) {
        JsonObject step = pendingStep(r.body);
        if (step == null) {
            return refused(stepProblem(r.body));
        }
        decide(step, APPROVED, r.user, str(r.body, "comment"), null);
        return ok(stepInstance(step));
    }

    Reply reject(Request r) {
        JsonObject step = pendingStep(r.body);
        if (step == null) {
            return refused(stepProblem(r.body));
        }
        Long reasonId = lng(r.body, "rejectReasonId");
        if (reasonId == null && !isEmpty(str(r.body, "rejectReasonId"))) {
            return refused("Invalid reject reason: " + str(r.body, "rejectReasonId"));
        }
        JsonObject reason = null;
        if (reasonId != null) {
            reason = rejectReasons.get(reasonId);
            JsonObject type = paths.get(step.get("approvalPathDetailId").getAsLong()).getAsJsonObject("approvableType");
            if (reason == null) {
                return refused("Unknown reject reason: " + reasonId);
            }
            if (!type.get("id").equals(reason.getAsJsonObject("approvableType").get("id"))) {
                return refused("The reject reason " + reasonId + " does not apply to " + str(type, "name") + " approvals");
            }
        }
        decide(step, REJECTED, r.user, str(r.body, "comment"), reason);
        return ok(stepInstance(step));
    }

    // ---------------------------------------------------------------------------------------
    // /api/orderProposals

    Reply getOrderProposal(Request r, String orderProposalNo) {
        JsonObject seedProposal = proposals.get(orderProposalNo);
        if (seedProposal == null) {
            return refused("Unknown order proposal: " + orderProposalNo);
        }
        Long stepId = isEmpty(r.param("approvalStepId")) ? null : parseLong(r.param("approvalStepId"));
        if (stepId != null) {
            JsonObject step = steps.get(stepId);
            if (step == null || !orderProposalNo.equals(str(step, "orderProposalNo"))) {
                return refused("The approval step " + stepId + " is not a step of " + orderProposalNo);
            }
        }
        JsonObject out = seedProposal.deepCopy();
        out.remove("details");
        out.remove("comments");
        out.remove("editConstraints");
        out.remove("pricingConditions");

        List<JsonObject> details = new ArrayList<>();
        for (JsonElement e : seedProposal.getAsJsonArray("details")) {
            details.add(e.getAsJsonObject());
        }
        if (flag(r, "loadDetails")) {
            JsonArray array = new JsonArray();
            for (JsonObject detail : details) {
                array.add(detail.deepCopy());
            }
            out.add("details", array);
        }
        if (flag(r, "loadComments")) {
            out.add("comments", seedProposal.get("comments").deepCopy());
        }
        if (flag(r, "loadEditConstraints")) {
            out.add("editConstraints", editConstraints(seedProposal, details));
        }
        if (flag(r, "loadApprovals")) {
            out.add("approvals", approvalInstances(orderProposalNo, flag(r, "loadApprovalSteps")));
        }
        return ok(out);
    }

    Reply getConditions(Request r, String orderProposalNo, String itemNo) {
        JsonObject proposal = proposals.get(orderProposalNo);
        if (proposal == null) {
            return refused("Unknown order proposal: " + orderProposalNo, new JsonArray());
        }
        Long item = parseLong(itemNo);
        JsonArray conditions = item == null ? null : proposal.getAsJsonObject("pricingConditions").getAsJsonArray(String.valueOf(item));
        if (conditions == null) {
            return refused("Order proposal " + orderProposalNo + " has no item " + itemNo, new JsonArray());
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : conditions) {
            JsonObject condition = e.getAsJsonObject().deepCopy();
            condition.addProperty("itemNo", item);
            result.add(condition);
        }
        return ok(result);
    }

    Reply putImportant(Request r, String orderProposalNo) {
        JsonObject proposal = proposals.get(orderProposalNo);
        if (proposal == null) {
            return refused("Unknown order proposal: " + orderProposalNo);
        }
        JsonElement important = r.body.get("important");
        if (important == null || !important.isJsonPrimitive() || !important.getAsJsonPrimitive().isBoolean()) {
            return refused("The important flag (true or false) is required");
        }
        proposal.addProperty("important", important.getAsBoolean());
        JsonObject data = new JsonObject();
        data.addProperty("orderProposalNo", orderProposalNo);
        data.addProperty("important", important.getAsBoolean());
        return ok(data);
    }

    /**
     * Saves the manual discount choices of the given detail lines on the proposal, then approves
     * the step with the approval comment. Nothing is saved when any line or the step is refused.
     */
    Reply orderProposalApprove(Request r) {
        JsonObject step = pendingStep(r.body);
        if (step == null) {
            return refused(stepProblem(r.body));
        }
        String orderProposalNo = str(r.body, "orderProposalNo");
        if (orderProposalNo == null) {
            orderProposalNo = str(step, "orderProposalNo");
        } else if (!orderProposalNo.equals(str(step, "orderProposalNo"))) {
            return refused("The approval step " + step.get("id") + " is not a step of " + orderProposalNo);
        }
        JsonObject proposal = proposals.get(orderProposalNo);

        JsonArray params = r.body.has("details") && r.body.get("details").isJsonArray()
                ? r.body.getAsJsonArray("details") : new JsonArray();
        List<Runnable> changes = new ArrayList<>();
        for (JsonElement e : params) {
            JsonObject param = e.getAsJsonObject();
            Long itemNo = lng(param, "itemNo");
            String lineProposal = str(param, "orderProposalNo");
            if (lineProposal != null && !lineProposal.equals(orderProposalNo)) {
                return refused("Detail line of " + lineProposal + " sent with " + orderProposalNo);
            }
            JsonObject detail = itemNo == null ? null : detail(proposal, itemNo);
            if (detail == null) {
                return refused("Order proposal " + orderProposalNo + " has no item " + str(param, "itemNo"));
            }
            JsonObject constraint = constraint(proposal, itemNo);
            Long reasonId = lng(param, "reasonId");
            JsonObject reason = null;
            if (reasonId != null) {
                for (JsonElement allowed : constraint.getAsJsonArray("allowedReasons")) {
                    if (reasonId.equals(lng(allowed.getAsJsonObject(), "reasonId"))) {
                        reason = allowed.getAsJsonObject();
                    }
                }
                if (reason == null) {
                    return refused("The discount reason " + reasonId + " is not allowed on item " + itemNo);
                }
                if (bool(reason, "commentRequired") && isEmpty(str(param, "discountComment"))) {
                    return refused("Item " + itemNo + ": the reason \"" + str(reason, "reasonDescr") + "\" needs a comment");
                }
            }
            boolean valueChanged = param.has("manualDiscRate") || param.has("manualDiscUnitAmnt");
            if (valueChanged && !bool(constraint, "manualDiscValueEditable") && !sameValues(detail, param)) {
                return refused("The manual discount of item " + itemNo + " cannot be changed");
            }
            final JsonObject chosenReason = reason;
            changes.add(() -> {
                if (chosenReason != null) {
                    detail.add("manualDiscReasonId", chosenReason.get("reasonId"));
                    detail.add("manualDiscReasonDescription", chosenReason.get("reasonDescr"));
                }
                putIfPresent(detail, "manualDiscPPAdvance", param.get("ppAdvance"));
                putIfPresent(detail, "manualDiscComment", param.get("discountComment"));
                putIfPresent(detail, "manualDiscRate", param.get("manualDiscRate"));
                putIfPresent(detail, "manualDiscUnitAmnt", param.get("manualDiscUnitAmnt"));
                if (param.has("manualDiscUnitAmnt") && !param.get("manualDiscUnitAmnt").isJsonNull()) {
                    BigDecimal total = param.get("manualDiscUnitAmnt").getAsBigDecimal()
                            .multiply(BigDecimal.valueOf(detail.get("qty").getAsLong()));
                    detail.addProperty("manualDiscTotalAmnt", total);
                }
            });
        }
        for (Runnable change : changes) {
            change.run();
        }
        decide(step, APPROVED, r.user, str(r.body, "approvalComment"), null);
        return ok(stepInstance(step));
    }

    // ---------------------------------------------------------------------------------------
    // Views

    private JsonObject approvalItem(JsonObject step, JsonObject p) {
        JsonObject item = new JsonObject();
        item.add("approvalStepInstanceId", step.get("id"));
        for (String key : new String[] {"agentCode", "agentName", "plantId", "shippingPointId", "storageLocationId",
                "customerCode", "customerName", "shiptoCode", "shiptoName", "divisionCode", "divisionName", "accountName",
                "important", "orderProposalNo", "divisionShortName", "orderProposalDate", "custOrderDate", "rdd",
                "deliveryPriorityId", "deliveryPriorityDescr", "invoiceAmnt", "manualDiscAmnt", "focDiscAmnt",
                "ytdMarginRate", "cgsAmnt"}) {
            putIfPresent(item, key, p.get(key));
        }
        putIfPresent(item, "customerOrderNo", p.get("custOrderNo"));
        putIfPresent(item, "net1TotalAmount", p.get("net1Amnt"));
        putIfPresent(item, "totalMarginRate", p.get("marginRate"));
        return item;
    }

    /** The constraints of each line (the app pairs them by item number), with the proposal number. */
    private static JsonObject editConstraints(JsonObject proposal, List<JsonObject> details) {
        JsonArray array = new JsonArray();
        for (JsonObject detail : details) {
            JsonObject constraint = constraint(proposal, detail.get("itemNo").getAsLong()).deepCopy();
            constraint.addProperty("orderProposalNo", proposal.get("orderProposalNo").getAsString());
            array.add(constraint);
        }
        JsonObject out = new JsonObject();
        out.add("detailsConstraints", array);
        return out;
    }

    private static JsonObject detail(JsonObject proposal, long itemNo) {
        for (JsonElement e : proposal.getAsJsonArray("details")) {
            if (e.getAsJsonObject().get("itemNo").getAsLong() == itemNo) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject constraint(JsonObject proposal, long itemNo) {
        for (JsonElement e : proposal.getAsJsonObject("editConstraints").getAsJsonArray("detailsConstraints")) {
            if (e.getAsJsonObject().get("orderProposalItemNo").getAsLong() == itemNo) {
                return e.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("orderProposalItemNo", itemNo);
        none.addProperty("manualDiscValueEditable", false);
        none.addProperty("manualDiscReasonEditable", false);
        none.add("allowedReasons", new JsonArray());
        return none;
    }

    private static boolean sameValues(JsonObject detail, JsonObject param) {
        for (String key : new String[] {"manualDiscRate", "manualDiscUnitAmnt"}) {
            BigDecimal sent = param.has(key) && !param.get(key).isJsonNull() ? param.get(key).getAsBigDecimal() : null;
            BigDecimal kept = detail.has(key) && !detail.get(key).isJsonNull() ? detail.get(key).getAsBigDecimal() : null;
            if (sent != null && (kept == null || sent.compareTo(kept) != 0)) {
                return false;
            }
        }
        return true;
    }

    /** One approval path instance per path the proposal went through, with its steps if asked. */
    private JsonArray approvalInstances(String orderProposalNo, boolean withSteps) {
        Map<Long, List<JsonObject>> byPath = new LinkedHashMap<>();
        for (JsonObject step : steps.values()) {
            if (orderProposalNo.equals(str(step, "orderProposalNo"))) {
                byPath.computeIfAbsent(step.get("approvalPathDetailId").getAsLong(), k -> new ArrayList<>()).add(step);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<Long, List<JsonObject>> entry : byPath.entrySet()) {
            List<JsonObject> pathSteps = entry.getValue();
            JsonObject path = paths.get(entry.getKey());
            JsonObject instance = new JsonObject();
            instance.addProperty("id", entry.getKey() * 100000 + pathSteps.get(0).get("id").getAsLong() % 100000);
            instance.add("approvalPathName", path.get("approvalPathDescr"));
            instance.add("creationDateTime", pathSteps.get(0).get("enterDateTime"));
            boolean allApproved = true;
            JsonObject rejected = null;
            String ending = null;
            for (JsonObject step : pathSteps) {
                String status = str(step, "status");
                allApproved &= APPROVED.equals(status);
                if (REJECTED.equals(status)) {
                    rejected = step;
                }
                if (!PENDING.equals(status)) {
                    ending = str(step, "exitDateTime");
                }
            }
            instance.addProperty("approved", allApproved);
            instance.addProperty("rejected", rejected != null);
            if (allApproved || rejected != null) {
                putIfPresent(instance, "endingDateTime", ending);
            }
            if (rejected != null) {
                putIfPresent(instance, "rejectReasonId", rejected.get("rejectReasonId"));
                putIfPresent(instance, "rejectReasonCode", rejected.get("rejectReasonCode"));
                putIfPresent(instance, "rejectReasonDescr", rejected.get("rejectReasonDescr"));
            }
            if (withSteps) {
                JsonArray stepArray = new JsonArray();
                for (JsonObject step : pathSteps) {
                    stepArray.add(stepInstance(step));
                }
                instance.add("steps", stepArray);
            }
            result.add(instance);
        }
        return result;
    }

    private JsonObject stepInstance(JsonObject step) {
        JsonObject out = new JsonObject();
        out.add("id", step.get("id"));
        out.add("stepName", paths.get(step.get("approvalPathDetailId").getAsLong()).get("stepName"));
        out.add("orderProposalNo", step.get("orderProposalNo"));
        out.add("status", step.get("status"));
        putIfPresent(out, "userId", step.get("userId"));
        JsonObject user = step.has("userId") ? users.get(str(step, "userId")) : null;
        putIfPresent(out, "userName", user != null ? user.get("fullName") : step.get("userId"));
        putIfPresent(out, "enterDateTime", step.get("enterDateTime"));
        putIfPresent(out, "exitDateTime", step.get("exitDateTime"));
        out.addProperty("approved", APPROVED.equals(str(step, "status")));
        out.addProperty("rejected", REJECTED.equals(str(step, "status")));
        putIfPresent(out, "comment", step.get("comment"));
        putIfPresent(out, "rejectReasonId", step.get("rejectReasonId"));
        putIfPresent(out, "rejectReasonCode", step.get("rejectReasonCode"));
        putIfPresent(out, "rejectReasonDescr", step.get("rejectReasonDescr"));
        return out;
    }

    // ---------------------------------------------------------------------------------------
    // Steps

    private List<JsonObject> pendingSteps(long pathId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject step : steps.values()) {
            if (step.get("approvalPathDetailId").getAsLong() == pathId && PENDING.equals(str(step, "status"))) {
                result.add(step);
            }
        }
        return result;
    }

    /** The pending step named by the body's stepId, or null. */
    private JsonObject pendingStep(JsonObject body) {
        Long stepId = lng(body, "stepId");
        JsonObject step = stepId == null ? null : steps.get(stepId);
        return step != null && PENDING.equals(str(step, "status")) ? step : null;
    }

    private String stepProblem(JsonObject body) {
        Long stepId = lng(body, "stepId");
        if (stepId == null) {
            return "An approval step id is required";
        }
        JsonObject step = steps.get(stepId);
        if (step == null) {
            return "Unknown approval step: " + stepId;
        }
        return "The approval step " + stepId + " of " + str(step, "orderProposalNo") + " is already "
                + str(step, "status").toLowerCase();
    }

    private static void decide(JsonObject step, String status, String user, String comment, JsonObject reason) {
        step.addProperty("status", status);
        step.addProperty("userId", user);
        step.addProperty("exitDateTime", LocalDateTime.now().format(SmartServer.DATE_TIME));
        if (comment != null) {
            step.addProperty("comment", comment);
        }
        if (reason != null) {
            step.add("rejectReasonId", reason.get("id"));
            step.add("rejectReasonCode", reason.get("code"));
            step.add("rejectReasonDescr", reason.get("description"));
        }
    }

    private static boolean flag(Request r, String name) {
        return "true".equalsIgnoreCase(r.param(name));
    }

    private static Long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
