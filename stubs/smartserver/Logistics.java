/*
 * Stand-in for the app's business server: the logistics part (/api/logistic), deliveries,
 * bookings and giacenza decisions, working on the seed data in memory. Not the real server.
 */
package smartserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import smartserver.SmartServer.Reply;
import smartserver.SmartServer.Request;

import static smartserver.SmartServer.isEmpty;
import static smartserver.SmartServer.ok;
import static smartserver.SmartServer.putIfPresent;
import static smartserver.SmartServer.refused;
import static smartserver.SmartServer.str;

/**
 * Deliveries grouped by ship-to, with a status each (see the seed's deliveryStatuses).
 * <p>
 * Dates go out as yyyyMMdd, as the app's adapters read them; dates coming in may be yyyyMMdd,
 * yyyy-MM-dd or dd/MM/yyyy. A day can be booked when it is after today and neither a weekend day
 * nor one of the seed's holidays.
 */
class Logistics {

    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter[] INPUT_FORMATS = {
            YMD,
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT),
            DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT)
    };
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.US);

    private static final String REDELIVERY = "REDELIVERY";
    private static final String RETURN = "RETURN";
    private static final int DEFAULT_PAGE_SIZE = 100;
    private static final int MAX_WINDOW_DAYS = 731;

    private final JsonObject settings;
    private final Map<String, JsonObject> statuses = new LinkedHashMap<>();
    private final Map<String, JsonObject> shipTos = new LinkedHashMap<>();
    private final Map<String, JsonObject> deliveries = new LinkedHashMap<>();
    private final Map<String, JsonObject> returnReasons = new LinkedHashMap<>();
    private final Set<String> holidays = new HashSet<>();
    private final JsonArray returnReasonArray;

    Logistics(JsonObject seed) {
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("deliveryStatuses")) {
            statuses.put(str(e.getAsJsonObject(), "statusCode"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("shipTos")) {
            shipTos.put(str(e.getAsJsonObject(), "key"), e.getAsJsonObject());
        }
        // Day offsets of the seed become real dates counted from today.
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("deliveries")) {
            JsonObject d = e.getAsJsonObject();
            for (String field : new String[] {"creation", "booking", "newBooking", "giacenzaCreation", "giacenzaExpiration"}) {
                JsonElement offset = d.remove(field + "Day");
                if (offset != null) {
                    d.addProperty(field + "Date", today.plusDays(offset.getAsLong()).format(YMD));
                }
            }
            deliveries.put(str(d, "deliveryNo"), d);
        }
        returnReasonArray = seed.getAsJsonArray("giacenzaReturnReasons");
        for (JsonElement e : returnReasonArray) {
            returnReasons.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("holidays")) {
            holidays.add(e.getAsString());
        }
    }

    // ---------------------------------------------------------------------------------------
    // Summaries and lists

    /** One entry per status, with the number of deliveries in it. */
    Reply deliverySummary(Request r) {
        JsonArray result = new JsonArray();
        for (JsonObject status : statuses.values()) {
            String code = str(status, "statusCode");
            int count = 0;
            for (JsonObject d : deliveries.values()) {
                if (code.equals(str(d, "statusCode"))) {
                    count++;
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("statusCode", code);
            entry.add("statusName", status.get("statusName"));
            entry.addProperty("deliveriesCount", count);
            entry.add("colorCode", status.get("colorCode"));
            result.add(entry);
        }
        return ok(result);
    }

    /** Ship-tos with at least one delivery of the asked statuses that matches the filter text, one page. */
    Reply shipToSummary(Request r) {
        List<String> codes = statusCodes(r);
        String filter = r.param("filter");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shipTo : shipTos.values()) {
            int all = 0;
            int longCount = 0;
            int pendingCount = 0;
            int giacenzaCount = 0;
            for (JsonObject d : deliveries.values()) {
                if (!shipTo.get("key").equals(d.get("shipTo")) || !matches(d, codes, filter)) {
                    continue;
                }
                all++;
                String code = str(d, "statusCode");
                if (code.equals(str(settings, "longStatusCode"))) {
                    longCount++;
                } else if (code.equals(str(settings, "pendingStatusCode"))) {
                    pendingCount++;
                } else if (code.equals(str(settings, "giacenzaStatusCode"))) {
                    giacenzaCount++;
                }
            }
            if (all == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("customerCode", shipTo.get("customerCode"));
            item.add("customerName", shipTo.get("customerName"));
            item.add("shipToCode", shipTo.get("shipToCode"));
            item.add("deliveryShipToName", shipTo.get("name"));
            item.add("deliveryShipToAddress", shipTo.get("address"));
            item.add("deliveryShipToPostalCode", shipTo.get("postalCode"));
            item.add("deliveryShipToCity", shipTo.get("city"));
            item.add("deliveryShipToProvince", shipTo.get("province"));
            item.add("deliveryShipToCountry", shipTo.get("country"));
            item.add("deliveryShipToHash", shipTo.get("hash"));
            item.addProperty("deliveriesCount", all);
            item.addProperty("longBookingDeliveriesCount", longCount);
            item.addProperty("pendingBookingDeliveriesCount", pendingCount);
            item.addProperty("giacenzaDeliveriesCount", giacenzaCount);
            item.add("longBookingColor", statusColor(str(settings, "longStatusCode")));
            item.add("pendingBookingColor", statusColor(str(settings, "pendingStatusCode")));
            item.add("giacenzaColor", statusColor(str(settings, "giacenzaStatusCode")));
            items.add(item);
        }
        return ok(page(r, items, "shiptos"));
    }

    /** Deliveries of the asked statuses, ship-to and filter text, one page. */
    Reply deliveryList(Request r) {
        List<String> codes = statusCodes(r);
        String filter = r.param("filter");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : deliveries.values()) {
            JsonObject shipTo = shipTos.get(str(d, "shipTo"));
            if (matches(d, codes, filter)
                    && same(r.param("customerCode"), shipTo, "customerCode")
                    && same(r.param("shiptoCode"), shipTo, "shipToCode")
                    && same(r.param("provinceId"), shipTo, "province")
                    && same(r.param("postalCode"), shipTo, "postalCode")
                    && same(r.param("country"), shipTo, "country")
                    && same(r.param("hash"), shipTo, "hash")) {
                items.add(view(d, false));
            }
        }
        return ok(page(r, items, "deliveries"));
    }

    Reply getDelivery(Request r, String deliveryNo) {
        JsonObject d = deliveries.get(deliveryNo);
        if (d == null) {
            return refused("Unknown delivery: " + deliveryNo);
        }
        return ok(view(d, true));
    }

    Reply giacenzaReturnReasons(Request r) {
        return ok(returnReasonArray.deepCopy());
    }

    // ---------------------------------------------------------------------------------------
    // Booking

    /** The days of the window that cannot be booked (today and before, weekends, holidays), as yyyyMMdd. */
    Reply invalidBookingDates(Request r) {
        LocalDate today = LocalDate.now();
        LocalDate from = today;
        LocalDate to = today.plusDays(62);
        if (!isEmpty(r.param("dateFrom"))) {
            from = parseDate(r.param("dateFrom"));
        }
        if (!isEmpty(r.param("dateTo"))) {
            to = parseDate(r.param("dateTo"));
        }
        if (from == null || to == null) {
            return refused("Dates must be yyyyMMdd, yyyy-MM-dd or dd/MM/yyyy", new JsonArray());
        }
        for (String deliveryNo : r.params("deliveryNo")) {
            if (!deliveries.containsKey(deliveryNo)) {
                return refused("Unknown delivery: " + deliveryNo, new JsonArray());
            }
        }
        if (to.isAfter(from.plusDays(MAX_WINDOW_DAYS))) {
            to = from.plusDays(MAX_WINDOW_DAYS);
        }
        JsonArray result = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            if (!bookable(day)) {
                result.add(day.format(YMD));
            }
        }
        return ok(result);
    }

    /**
     * Books one day for each delivery. The call as a whole takes (responseCode "00") whenever the
     * date can be read; each delivery then gets one line starting with its own code: 00 booked,
     * 01 unknown delivery, 02 status not bookable, 03 day not bookable, 04 already booked.
     */
    Reply deliveryBooking(Request r) {
        List<String> deliveryNos = new ArrayList<>();
        for (String no : r.params("deliveryNo")) {
            if (!isEmpty(no)) {
                deliveryNos.add(no);
            }
        }
        if (deliveryNos.isEmpty()) {
            return refused("No delivery to book");
        }
        String bookDate = r.param("bookDate");
        LocalDate day = isEmpty(bookDate) ? null : parseDate(bookDate);
        if (day == null) {
            return refused("A booking date (yyyyMMdd) is required, got: " + bookDate);
        }
        JsonArray lines = new JsonArray();
        int booked = 0;
        for (String no : deliveryNos) {
            JsonObject d = deliveries.get(no);
            if (d == null) {
                lines.add("01 " + no + ": unknown delivery");
            } else if (!isBookable(d)) {
                lines.add("02 " + no + ": not bookable in status " + str(statuses.get(str(d, "statusCode")), "statusName"));
            } else if (!isEmpty(str(d, "newBookingDate"))) {
                lines.add("04 " + no + ": already booked for " + shown(str(d, "newBookingDate")));
            } else if (!bookable(day)) {
                lines.add("03 " + no + ": " + day.format(SHOWN) + " cannot be booked");
            } else {
                d.addProperty("newBookingDate", day.format(YMD));
                lines.add("00 " + no + ": booked for " + day.format(SHOWN));
                booked++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("responseCode", "00");
        data.addProperty("responseDescription", booked + " of " + deliveryNos.size() + " deliveries booked");
        data.add("doConfirmationResults", lines);
        return ok(data);
    }

    /**
     * Records the decision on a delivery in giacenza: REDELIVERY on a bookable day (the delivery
     * becomes booked for it) or RETURN with a return reason (the delivery goes back to the sender).
     */
    Reply giacenzaDecision(Request r) {
        JsonObject body = r.body;
        String deliveryNo = str(body, "deliveryNo");
        JsonObject d = isEmpty(deliveryNo) ? null : deliveries.get(deliveryNo);
        if (d == null) {
            return refused("Unknown delivery: " + deliveryNo);
        }
        if (!giacenzaOpen(d)) {
            return refused("Delivery " + deliveryNo + " is not waiting for a giacenza decision");
        }
        String giacenzaId = str(body, "giacenzaId");
        if (!isEmpty(giacenzaId) && !giacenzaId.equals(str(d, "giacenzaId"))) {
            return refused("Giacenza " + giacenzaId + " is not the giacenza of delivery " + deliveryNo);
        }
        String decision = str(body, "decision") == null ? "" : str(body, "decision").trim().toUpperCase(Locale.ROOT);
        JsonObject record = new JsonObject();
        record.addProperty("decision", decision);
        if (REDELIVERY.equals(decision)) {
            String bookingDate = str(body, "bookingDate");
            LocalDate day = isEmpty(bookingDate) ? null : parseDate(bookingDate);
            if (day == null) {
                return refused("A redelivery needs a delivery date (yyyyMMdd)");
            }
            if (!bookable(day)) {
                return refused(day.format(SHOWN) + " cannot be booked");
            }
            record.addProperty("bookingDate", day.format(YMD));
            d.addProperty("statusCode", str(settings, "redeliveryStatusCode"));
            d.addProperty("newBookingDate", day.format(YMD));
            d.addProperty("giacenzaDecisionLabel", "Redelivery on " + day.format(SHOWN));
        } else if (RETURN.equals(decision)) {
            JsonObject reason = returnReasons.get(str(body, "returnReasonId"));
            if (reason == null) {
                return refused("A return needs a known return reason, got: " + str(body, "returnReasonId"));
            }
            record.add("returnReasonId", reason.get("id"));
            d.addProperty("statusCode", str(settings, "returnStatusCode"));
            d.addProperty("giacenzaDecisionLabel", "Return: " + str(reason, "description"));
        } else {
            return refused("The decision must be " + REDELIVERY + " or " + RETURN + ", got: " + str(body, "decision"));
        }
        for (String key : new String[] {"customerRef", "customerPhone", "notes"}) {
            putIfPresent(record, key, str(body, key));
        }
        record.addProperty("userId", r.user);
        record.addProperty("dateTime", LocalDateTime.now().format(SmartServer.DATE_TIME));
        d.add("giacenzaDecision", record);

        JsonObject data = new JsonObject();
        data.addProperty("deliveryNo", deliveryNo);
        data.add("giacenzaId", d.get("giacenzaId"));
        data.addProperty("decision", decision);
        data.add("statusCode", d.get("statusCode"));
        return ok(data);
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    /** A delivery as the list (or, with details, the detail) shows it. */
    private JsonObject view(JsonObject d, boolean detail) {
        JsonObject shipTo = shipTos.get(str(d, "shipTo"));
        JsonObject status = statuses.get(str(d, "statusCode"));
        JsonObject v = new JsonObject();
        v.add("deliveryNo", d.get("deliveryNo"));
        v.add("colorCode", status.get("colorCode"));
        v.add("customerCode", shipTo.get("customerCode"));
        v.add("customerName", shipTo.get("customerName"));
        v.add("shiptoCode", shipTo.get("shipToCode"));
        v.add("shiptoName", shipTo.get("name"));
        v.add("shiptoAddress", shipTo.get("address"));
        v.add("shiptoZipCode", shipTo.get("postalCode"));
        v.add("shiptoCity", shipTo.get("city"));
        v.add("shiptoProvince", shipTo.get("province"));
        int totalQty = 0;
        List<String> materials = new ArrayList<>();
        for (JsonElement item : d.getAsJsonArray("items")) {
            totalQty += item.getAsJsonObject().get("qty").getAsInt();
            materials.add(str(item.getAsJsonObject(), "materialCode"));
        }
        v.addProperty("totalQty", totalQty);
        v.add("creationDate", d.get("creationDate"));
        LocalDate created = LocalDate.parse(str(d, "creationDate"), YMD);
        v.addProperty("aging", Math.max(0, LocalDate.now().toEpochDay() - created.toEpochDay()));
        v.add("statusCode", d.get("statusCode"));
        v.add("statusName", status.get("statusName"));
        v.add("tplStatusCode", d.get("tplStatusCode"));
        v.add("tplStatusName", d.get("tplStatusName"));
        putIfPresent(v, "alert", d.get("alert"));
        v.add("issueColorCode", d.get("issueColorCode"));
        v.add("divisionShortName", d.get("divisionShortName"));
        putIfPresent(v, "bookingDate", d.get("bookingDate"));
        putIfPresent(v, "newBookingDate", d.get("newBookingDate"));
        putIfPresent(v, "giacenzaCreationDate", d.get("giacenzaCreationDate"));
        putIfPresent(v, "giacenzaExpirationDate", d.get("giacenzaExpirationDate"));
        v.addProperty("materials", String.join(", ", materials));
        v.addProperty("giacenzaDecisionEnabled", giacenzaOpen(d));
        String label = str(d, "giacenzaDecisionLabel");
        if (label == null && giacenzaOpen(d)) {
            label = "Awaiting decision";
        }
        putIfPresent(v, "giacenzaDecisionLabel", label);
        v.addProperty("bookingEnabled", isBookable(d));
        v.add("deliveryShiptoName", shipTo.get("name"));
        v.add("deliveryShiptoCountry", shipTo.get("country"));
        v.add("deliveryShiptoProvinceId", shipTo.get("province"));
        v.add("deliveryShiptoPostalCode", shipTo.get("postalCode"));
        v.add("deliveryShiptoCity", shipTo.get("city"));
        v.add("deliveryShiptoAddress", shipTo.get("address"));
        v.add("deliveryShiptoHash", shipTo.get("hash"));
        v.add("customerOrderNo", d.get("customerOrderNo"));
        if (detail) {
            v.add("agentCode", d.get("agentCode"));
            v.add("agentName", d.get("agentName"));
            putIfPresent(v, "giacenzaId", d.get("giacenzaId"));
            v.add("items", d.get("items").deepCopy());
        }
        return v;
    }

    /** The data of one page: items from pageId (an offset) for maxResults, and the next page id or null. */
    private static JsonObject page(Request r, List<JsonObject> items, String key) {
        int size = DEFAULT_PAGE_SIZE;
        String maxResults = r.param("maxResults");
        if (!isEmpty(maxResults)) {
            try {
                size = Math.max(1, Math.min(1000, Integer.parseInt(maxResults.trim())));
            } catch (NumberFormatException e) {
                size = DEFAULT_PAGE_SIZE;
            }
        }
        String pageId = r.param("pageId");
        int start = 0;
        boolean known = true;
        if (pageId != null) {
            // An empty or unknown page id names no page: it answers an empty last page.
            try {
                start = Integer.parseInt(pageId.trim());
            } catch (NumberFormatException e) {
                start = -1;
            }
            if (start < 0 || start > items.size()) {
                known = false;
                start = items.size();
            }
        }
        int end = Math.min(items.size(), start + size);
        JsonArray array = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            array.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("previousPageId", known && start > 0
                ? new JsonPrimitive(String.valueOf(Math.max(0, start - size))) : JsonNull.INSTANCE);
        data.add("nextPageId", end < items.size() ? new JsonPrimitive(String.valueOf(end)) : JsonNull.INSTANCE);
        data.add(key, array);
        return data;
    }

    private static List<String> statusCodes(Request r) {
        List<String> codes = new ArrayList<>();
        for (String code : r.params("statusCode")) {
            if (!isEmpty(code)) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    /** Status among the codes (any when none) and the filter text in one of the delivery's texts. */
    private boolean matches(JsonObject d, List<String> codes, String filter) {
        if (!codes.isEmpty() && !codes.contains(str(d, "statusCode"))) {
            return false;
        }
        if (isEmpty(filter)) {
            return true;
        }
        String needle = filter.trim().toLowerCase(Locale.ROOT);
        JsonObject shipTo = shipTos.get(str(d, "shipTo"));
        List<String> texts = new ArrayList<>();
        texts.add(str(d, "deliveryNo"));
        texts.add(str(d, "customerOrderNo"));
        texts.add(str(d, "alert"));
        for (JsonElement item : d.getAsJsonArray("items")) {
            texts.add(str(item.getAsJsonObject(), "materialCode"));
        }
        for (String key : new String[] {"customerCode", "customerName", "shipToCode", "name", "address", "city", "province", "postalCode"}) {
            texts.add(str(shipTo, key));
        }
        for (String text : texts) {
            if (text != null && text.toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String wanted, JsonObject o, String key) {
        return isEmpty(wanted) || wanted.equals(str(o, key));
    }

    private JsonElement statusColor(String code) {
        JsonObject status = statuses.get(code);
        return status == null ? JsonNull.INSTANCE : status.get("colorCode");
    }

    private boolean isBookable(JsonObject d) {
        JsonObject status = statuses.get(str(d, "statusCode"));
        return status != null && SmartServer.bool(status, "bookable");
    }

    private boolean giacenzaOpen(JsonObject d) {
        return str(settings, "giacenzaStatusCode").equals(str(d, "statusCode")) && !d.has("giacenzaDecision");
    }

    /** A day after today that is neither a weekend day nor a holiday. */
    private boolean bookable(LocalDate day) {
        if (!day.isAfter(LocalDate.now())
                || day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return false;
        }
        String ymd = day.format(YMD);
        return !holidays.contains(ymd) && !holidays.contains(ymd.substring(4));
    }

    static LocalDate parseDate(String text) {
        for (DateTimeFormatter format : INPUT_FORMATS) {
            try {
                return LocalDate.parse(text.trim(), format);
            } catch (DateTimeParseException e) {
                // try the next format
            }
        }
        return null;
    }

    private static String shown(String ymd) {
        return LocalDate.parse(ymd, YMD).format(SHOWN);
    }
}
