package it.samsung.smart.mobile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.DeliveryDetailBean;
import it.samsung.smart.mobile.logistic.dto.DeliveryDetailItemBean;
import it.samsung.smart.mobile.logistic.dto.DeliverySummaryMenuItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one delivery: header, content and footer filled as DeliveryAdapter fills a list row, one
 * DeliveryDetailRowFragment per item, then the customer, ship-to and address (totals) and the
 * delivery's remark (comments). DeliveryActivity reuses one instance and sets the bean,
 * setRenderItems(true) and the issue type before showing it.
 */
public class DeliveryDetailFragment extends Fragment {

    /**
     * Output format for every date shown here. The fixed locale keeps the digits the same on every
     * device, whatever its language.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    /**
     * While null, onViewCreated leaves the inflated layout untouched and onResume reports no
     * giacenza.
     */
    private DeliveryDetailBean mBean;
    private DeliverySummaryMenuItemBean issueType;
    /**
     * Set with each fresh bean; the item rows are added once for it and then kept by the child
     * fragment manager, so a recreated view does not add them again.
     */
    private boolean renderItems;
    /**
     * Rows added for the current bean, kept so addItemRows can remove them when a new bean
     * arrives.
     */
    private final List<DeliveryDetailRowFragment> mRowFragments = new ArrayList<DeliveryDetailRowFragment>();

    public DeliveryDetailFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a bean, no field is filled and no rows are added.
        if (mBean == null) {
            return;
        }

        final String noValueText = getString(R.string.no_value_label);
        final Resources res = getResources();

        // The detail is never in booking selection mode, so neither booking control shows.
        view.findViewById(R.id.cbDelivery).setVisibility(View.GONE);
        view.findViewById(R.id.tbBookedDelivery).setVisibility(View.GONE);

        TextView tvShipToName = (TextView) view.findViewById(R.id.shipToName);
        String text = noValueText;
        if (mBean.getShiptoName() != null)
            text = mBean.getShiptoName();
        tvShipToName.setText(Html.fromHtml(text));
        // A non-empty code must be a colour Color.parseColor accepts, such as "#RRGGBB"; any other
        // text throws.
        if (!StringUtil.isEmpty(mBean.getIssueColorCode()))
            tvShipToName.setTextColor(Color.parseColor(mBean.getIssueColorCode()));

        TextView tvDeliveryNo = (TextView) view.findViewById(R.id.tvDeliveryNo);
        if (StringUtil.isEmpty(mBean.getDeliveryNo()))
            tvDeliveryNo.setText(Html.fromHtml(noValueText));
        else
            tvDeliveryNo.setText(Html.fromHtml(mBean.getDeliveryNo()));

        TextView tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        StringBuilder customerBuilder = new StringBuilder();
        customerBuilder.append(res.getString(R.string.delivery_customer));
        customerBuilder.append(" ");
        if (StringUtil.isEmpty(mBean.getCustomerName()))
            customerBuilder.append(Html.fromHtml(noValueText));
        else
            customerBuilder.append(Html.fromHtml(mBean.getCustomerName()));
        tvCustomer.setText(Html.fromHtml(customerBuilder.toString()));

        // yyyyMMdd from the server, shown as dd/MM/yyyy; a bad date shows the no-value text.
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMdd");
        StringBuilder creationDateBuilder = new StringBuilder();
        creationDateBuilder.append(res.getString(R.string.delivery_creation_date));
        creationDateBuilder.append(" ");
        TextView tvCreationDate = (TextView) view.findViewById(R.id.tvDeliveryCreationDate);
        if (StringUtil.isEmpty(mBean.getCreationDate()))
            creationDateBuilder.append(Html.fromHtml(noValueText));
        else {
            try {
                // parse reads only as far as the pattern needs, so trailing text is ignored. It is
                // lenient by default, so an out-of-range month or day rolls over instead of
                // failing.
                Date dateParsed = sdfIn.parse(mBean.getCreationDate());
                creationDateBuilder.append(Html.fromHtml(sdf.format(dateParsed)));
            } catch (ParseException e) {
                creationDateBuilder.append(Html.fromHtml(noValueText));
            }
        }
        tvCreationDate.setText(Html.fromHtml(creationDateBuilder.toString()));

        TextView tvCustOrderNo = (TextView) view.findViewById(R.id.tvCustOrderNo);
        StringBuilder custOrderNoBuilder = new StringBuilder();
        custOrderNoBuilder.append(res.getString(R.string.delivery_cust_order_no));
        custOrderNoBuilder.append(" ");
        if (StringUtil.isEmpty(mBean.getCustomerOrderNo()))
            custOrderNoBuilder.append(Html.fromHtml(noValueText));
        else
            custOrderNoBuilder.append(Html.fromHtml(mBean.getCustomerOrderNo()));
        tvCustOrderNo.setText(Html.fromHtml(custOrderNoBuilder.toString()));

        text = res.getString(R.string.delivery_status);
        // A null status leaves just the label.
        if (mBean.getStatusName() != null)
            text = text + " " + mBean.getStatusName();
        ((TextView) view.findViewById(R.id.statusName)).setText(Html.fromHtml(text));

        text = res.getString(R.string.delivery_tpl_status);
        if (mBean.getTplStatusName() != null)
            text = text + " " + mBean.getTplStatusName();
        ((TextView) view.findViewById(R.id.tplStatus)).setText(Html.fromHtml(text));

        ((TextView) view.findViewById(R.id.total_qty)).setText(Html.fromHtml(res.getString(R.string.delivery_total_qty) + " " + mBean.getTotalQty()));
        // When null, the layout's own text stays.
        if (mBean.getDivisionShortName() != null)
            ((TextView) view.findViewById(R.id.commercial_division)).setText(mBean.getDivisionShortName());

        // A new booking date takes priority over the original one and is flagged with " *".
        boolean newBookingDate = false;
        String bookingDateFormat = null;
        String giacenzaExpirationFormat = null;
        String aging = null;
        // A null aging gives no aging line, label or value.
        if (mBean.getAging() != null) {
            aging = String.valueOf(mBean.getAging());
        }
        if (!StringUtil.isEmpty(mBean.getNewBookingDate()) || !StringUtil.isEmpty(mBean.getBookingDate())) {
            try {
                String sBookingDate = mBean.getNewBookingDate();
                if (StringUtil.isEmpty(sBookingDate)) {
                    sBookingDate = mBean.getBookingDate();
                } else {
                    newBookingDate = true;
                }
                // A booking date that does not parse drops the whole booking line rather than
                // showing the no-value text; the " *" goes with it.
                bookingDateFormat = sdf.format(sdfIn.parse(sBookingDate));
            } catch (Exception e) {
                bookingDateFormat = null;
            }
        }
        // An empty or bad expiration date throws here and drops the line.
        if (mBean.getGiacenzaExpirationDate() != null) {
            try {
                giacenzaExpirationFormat = sdf.format(sdfIn.parse(mBean.getGiacenzaExpirationDate()));
            } catch (Exception e) {
                giacenzaExpirationFormat = null;
            }
        }
        ((TextView) view.findViewById(R.id.footer_totals_labels)).setText(Html.fromHtml(getFooterContentLabels(res,
                bookingDateFormat, mBean.getAlert(), aging, giacenzaExpirationFormat, mBean.getGiacenzaDecisionLabel())));
        ((TextView) view.findViewById(R.id.footer_totals)).setText(Html.fromHtml(getFooterContent(bookingDateFormat,
                newBookingDate, mBean.getAlert(), aging, giacenzaExpirationFormat, mBean.getGiacenzaDecisionLabel())));

        // Labels beside values, one line each, as the footer lines them up.
        StringBuilder labels = new StringBuilder();
        StringBuilder values = new StringBuilder();
        // Unlike the footer, every total gets a line, with the no-value text when the value is
        // empty.
        addTotal(labels, values, res.getString(R.string.ship_to_customer_code), mBean.getCustomerCode(), noValueText);
        addTotal(labels, values, res.getString(R.string.ship_to_ship_to_code), mBean.getShiptoCode(), noValueText);
        addTotal(labels, values, res.getString(R.string.ship_to_delivery_ship_to_street), mBean.getDeliveryShiptoAddress(), noValueText);
        // Empty parts are skipped together with their space: postal code P, city C and province X
        // give "P C (X)", city alone gives "C", and nothing gives the no-value text.
        String city = join(join(mBean.getDeliveryShiptoPostalCode(), mBean.getDeliveryShiptoCity()),
                StringUtil.isEmpty(mBean.getDeliveryShiptoProvinceId()) ? null : "(" + mBean.getDeliveryShiptoProvinceId() + ")");
        addTotal(labels, values, res.getString(R.string.ship_to_delivery_ship_to_city), city, noValueText);
        ((TextView) view.findViewById(R.id.totals_content_labels)).setText(Html.fromHtml(labels.toString()));
        ((TextView) view.findViewById(R.id.totals_content)).setText(Html.fromHtml(values.toString()));

        ((TextView) view.findViewById(R.id.comments_content)).setText(Html.fromHtml(
                StringUtil.isEmpty(mBean.getAlert()) ? noValueText : mBean.getAlert()));

        // Cleared first, so later views built for the same bean keep the rows already added.
        if (renderItems) {
            renderItems = false;
            addItemRows();
        }
    }

    /**
     * Replaces the rows of an earlier bean, if this fragment still holds them, with one row per
     * item of the current bean, in item order. The rows are child fragments, so they live and go
     * with this fragment.
     */
    private void addItemRows() {
        FragmentManager fm = getChildFragmentManager();
        // Old rows go and new rows come in one transaction, so the container never shows both
        // sets.
        FragmentTransaction ft = fm.beginTransaction();
        for (DeliveryDetailRowFragment oldRow : mRowFragments) {
            if (oldRow.isAdded()) {
                ft.remove(oldRow);
            }
        }
        mRowFragments.clear();

        // A null item list still clears the old rows and adds none.
        if (mBean.getItems() != null) {
            for (DeliveryDetailItemBean item : mBean.getItems()) {
                DeliveryDetailRowFragment row = new DeliveryDetailRowFragment();
                Bundle args = new Bundle();
                // The item goes in the arguments, not through a setter, so the system can rebuild
                // the row with it. This is why the item bean is Serializable.
                args.putSerializable("detailBean", item);
                row.setArguments(args);
                ft.add(R.id.details_container, row);
                mRowFragments.add(row);
            }
        }
        // commit runs the transaction later on the main thread, so the rows appear after this
        // pass.
        ft.commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only this fragment turns the detail view and the giacenza flag on, which the
        // redelivery or return action needs to show.
        if (getActivity() instanceof DeliveryActivity) {
            DeliveryActivity dActivity = (DeliveryActivity) getActivity();
            dActivity.setDeliveryView(false);
            dActivity.setDetailView(true);
            // A missing bean reports no giacenza.
            dActivity.setGiacenza(mBean != null && mBean.isGiacenzaDecisionEnabled());
            if (issueType != null) {
                // A null issue type leaves the activity title as it is.
                dActivity.updateTitle(issueType);
            }
        }

        // Rebuilt after the flags above are set, so the menu can reflect them.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * One "<br>"-separated value per present item, in the same order and with the same skip rules
     * as getFooterContentLabels.
     */
    private String getFooterContent(String bookingDate, boolean newBookingDate, String alert, String aging, String giacenzaExpirationDate, String giacenzaDecisionLabel) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isEmpty(bookingDate)) {
            // This is the first line, so it needs no leading break.
            stringBuilder.append(bookingDate);
            if (newBookingDate) {
                stringBuilder.append(" *");
            }
        }
        appendLine(stringBuilder, aging);
        appendLine(stringBuilder, alert);
        appendLine(stringBuilder, giacenzaExpirationDate);
        appendLine(stringBuilder, giacenzaDecisionLabel);
        return stringBuilder.toString();
    }

    /**
     * Must keep the order and skip tests of getFooterContent, or the labels and values in the two
     * views drift apart. The order is booking date, aging, alert, giacenza expiration, giacenza
     * decision.
     */
    private String getFooterContentLabels(Resources res, String bookingDate, String alert, String aging, String giacenzaExpirationDate, String giacenzaDecisionLabel) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isEmpty(bookingDate))
            appendLine(stringBuilder, res.getString(R.string.delivery_booking_date));
        if (!StringUtil.isEmpty(aging))
            appendLine(stringBuilder, res.getString(R.string.delivery_aging));
        if (!StringUtil.isEmpty(alert))
            appendLine(stringBuilder, res.getString(R.string.delivery_alert));
        if (!StringUtil.isEmpty(giacenzaExpirationDate))
            appendLine(stringBuilder, res.getString(R.string.delivery_giacenza_expiration_date));
        if (!StringUtil.isEmpty(giacenzaDecisionLabel))
            appendLine(stringBuilder, res.getString(R.string.delivery_giacenza_decision_label));
        return stringBuilder.toString();
    }

    /**
     * Every call adds one line to both builders, so labels and values always have the same number
     * of lines.
     */
    private static void addTotal(StringBuilder labels, StringBuilder values, String label, String value, String noValueText) {
        if (labels.length() > 0) {
            labels.append("<br>");
            values.append("<br>");
        }
        labels.append(label);
        values.append(StringUtil.isEmpty(value) ? noValueText : value);
    }

    /**
     * Joins with one space, skipping an empty side: join("A", null) gives "A". When both are empty
     * it gives second, which may be null.
     */
    private static String join(String first, String second) {
        if (StringUtil.isEmpty(first))
            return second;
        return StringUtil.isEmpty(second) ? first : first + " " + second;
    }

    /**
     * Empty lines are skipped, and "<br>" goes only between lines, never first or last.
     */
    private static void appendLine(StringBuilder stringBuilder, String line) {
        if (StringUtil.isEmpty(line))
            return;
        if (stringBuilder.length() > 0)
            stringBuilder.append("<br>");
        stringBuilder.append(line);
    }

    /**
     * Read at the next onViewCreated; a view already shown is not refilled.
     */
    public void setDeliveryDetailBean(DeliveryDetailBean deliveryDetailBean) {
        this.mBean = deliveryDetailBean;
    }

    /**
     * Pass true with each new bean so the item rows are replaced.
     */
    public void setRenderItems(boolean renderItems) {
        this.renderItems = renderItems;
    }

    /**
     * Read only in onResume.
     */
    public void setIssueType(DeliverySummaryMenuItemBean issueType) {
        this.issueType = issueType;
    }
}
