/*
 * Renders delivery rows: ship-to name, delivery number, customer, creation date, order number,
 * statuses, quantity and division, plus a two-column footer of labels and values. Dates arrive as
 * yyyyMMdd text and are shown as dd/MM/yyyy, and empty or unparsable values show the no-value
 * label. When cbVisible is on and a delivery allows booking, the row shows a checkbox tied to the
 * bean's checked flag or, once a new booking date exists, a toggle instead. getFooterContentLabels
 * and getFooterContent build matching <br>-separated lines from the same presence tests, so each
 * label lines up with its value.
 */
package it.samsung.smart.mobile.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.string.StringUtil;
import it.samsung.smart.mobile.logistic.dto.DeliveryListItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeliveryAdapter extends ArrayAdapter<DeliveryListItemBean> {

    private final Activity activity;
    /**
     * Changing this does not redraw anything; rows pick it up the next time getView binds them.
     */
    private boolean cbVisible = false;
    /**
     * Display format for every date on a row, reused across rows.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.US);

    static class ViewHolder {
        protected TextView tvShipToName;
        protected TextView tvDeliveryNumber;
        protected TextView tvStatusName;
        protected TextView tvTplStatus;
        protected TextView tvTotalQty;
        protected TextView tvCommercialDivision;
        protected TextView footerContent;
        protected TextView footerContentLabels;
    }

    public DeliveryAdapter(Activity context) {
        // No layout id is given to the super because getView inflates row_delivery_list itself.
        super(context,-1);
        this.activity = context;
    }

    public boolean isCbVisible() {
        return cbVisible;
    }

    public void setCbVisible(boolean cbVisible) {
        this.cbVisible = cbVisible;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.row_delivery_list, null);
            final ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvShipToName  = (TextView) view.findViewById(R.id.shipToName);
            viewHolder.tvDeliveryNumber = (TextView) view.findViewById(R.id.tvDeliveryNo);
            viewHolder.tvStatusName = (TextView) view.findViewById(R.id.statusName);
            viewHolder.tvTplStatus = (TextView) view.findViewById(R.id.tplStatus);
            viewHolder.tvTotalQty  = (TextView) view.findViewById(R.id.total_qty);
            viewHolder.tvCommercialDivision = (TextView) view.findViewById(R.id.commercial_division);
            viewHolder.footerContent = (TextView) view.findViewById(R.id.footer_totals);
            viewHolder.footerContentLabels = (TextView) view.findViewById(R.id.footer_totals_labels);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        final ViewHolder holder = (ViewHolder) view.getTag();
        final DeliveryListItemBean bean = getItem(position);
        final String noValueText = activity.getString(R.string.no_value_label);
        final Resources res = activity.getResources();

        // These two are looked up on every bind rather than cached in the holder.
        CheckBox cbDelivery = (CheckBox)view.findViewById(R.id.cbDelivery);
        ToggleButton tbBookedDelivery = (ToggleButton)view.findViewById(R.id.tbBookedDelivery);
        // Selection controls appear only when the adapter has them switched on and this delivery
        // allows booking; in every other case both are hidden, so a recycled row never shows stale
        // controls.
        if(cbVisible && bean.isBookingEnabled()){
            if( StringUtil.isEmpty(bean.getNewBookingDate()) ) {
                cbDelivery.setVisibility(View.VISIBLE);
                // detach the listener of a recycled row so it doesn't update the previous bean
                cbDelivery.setOnCheckedChangeListener(null);
                // Restores this bean's own state so that a recycled row does not show the previous
                // row's tick.
                cbDelivery.setChecked(bean.isChecked());
                cbDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        bean.setChecked(b);
                    }
                });
                tbBookedDelivery.setVisibility(View.GONE);
            } else {
                // A delivery that already has a new booking date shows the toggle in place of the
                // checkbox.
                tbBookedDelivery.setVisibility(View.VISIBLE);
                cbDelivery.setVisibility(View.GONE);
            }
        }else{
            cbDelivery.setVisibility(View.GONE);
            tbBookedDelivery.setVisibility(View.GONE);
        }

        // Names go through Html.fromHtml, so markup in them is rendered and entities are decoded.
        String text = noValueText;
        if (bean.getShiptoName() != null)
            text = bean.getShiptoName();
        holder.tvShipToName.setText(Html.fromHtml(text));

        TextView tvDeliveryNo = (TextView) view.findViewById(R.id.tvDeliveryNo);
        if( StringUtil.isEmpty(bean.getDeliveryNo()))
            tvDeliveryNo.setText(Html.fromHtml(noValueText));
        else
            tvDeliveryNo.setText(Html.fromHtml(bean.getDeliveryNo()));

        TextView tvCustomer = (TextView) view.findViewById(R.id.tvCustomer);
        StringBuilder customerBuilder = new StringBuilder();
        customerBuilder.append(res.getString(R.string.delivery_customer));
        customerBuilder.append(" ");
        // Appending the Spanned keeps only its plain text; the whole line is parsed as HTML again
        // when it is set.
        if( StringUtil.isEmpty(bean.getCustomerName()))
            customerBuilder.append(Html.fromHtml(noValueText));
        else
            customerBuilder.append(Html.fromHtml(bean.getCustomerName()));
        tvCustomer.setText(Html.fromHtml(customerBuilder.toString()));

        StringBuilder creationDateBuilder = new StringBuilder();
        creationDateBuilder.append(res.getString(R.string.delivery_creation_date));
        creationDateBuilder.append(" ");

        // The parser is lenient by default, so out-of-range day or month parts roll over instead
        // of failing; only text that does not fit the yyyyMMdd pattern falls to the no-value
        // label.
        SimpleDateFormat dateParser = new SimpleDateFormat("yyyyMMdd");
        Date dateParsed;
        TextView tvCreationDate = (TextView) view.findViewById(R.id.tvDeliveryCreationDate);
        if( StringUtil.isEmpty(bean.getCreationDate()))
            creationDateBuilder.append(Html.fromHtml(noValueText));
        else {
            try {
                dateParsed = dateParser.parse(bean.getCreationDate());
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
        if( StringUtil.isEmpty(bean.getCustomerOrderNo()))
            custOrderNoBuilder.append(Html.fromHtml(noValueText));
        else
            custOrderNoBuilder.append(Html.fromHtml(bean.getCustomerOrderNo()));
        tvCustOrderNo.setText(Html.fromHtml(custOrderNoBuilder.toString()));

        // Without a value the line shows the label alone.
        text=res.getString(R.string.delivery_status);
        if (bean.getStatusName() != null)
            text = text + " " + bean.getStatusName();
        holder.tvStatusName.setText(Html.fromHtml(text));

        text=res.getString(R.string.delivery_tpl_status);
        if (bean.getTplStatusName() != null)
            text = text + " " + bean.getTplStatusName();
        holder.tvTplStatus.setText(Html.fromHtml(text));

        text=res.getString(R.string.delivery_alert)  ;
        if (bean.getAlert() != null)
            text = text + " " + bean.getAlert();
        holder.tvTotalQty.setText(Html.fromHtml(res.getString(R.string.delivery_total_qty) + " " + bean.getTotalQty()));
        // Cleared explicitly so that a recycled row does not keep the previous division.
        if (bean.getDivisionShortName() != null)
            holder.tvCommercialDivision.setText(bean.getDivisionShortName());
        else
            holder.tvCommercialDivision.setText("");

        // Marks that the shown booking date is the new one, which later adds " *" to the footer
        // value.
        boolean newBookingDate = false;
        String alert = bean.getAlert();
        String giacenzaDecisionLabel = bean.getGiacenzaDecisionLabel();
        String bookingDateFormat = null;
        String giacenzaExpirationFormat = null;
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMdd");
        String aging = null;
        // Aging stays null when absent, so its footer line and label are left out.
        if (bean.getAging() != null) {
            aging = String.valueOf(bean.getAging());
        }
        // A new booking date takes precedence over the original. Any parse failure, including an
        // empty string, nulls bookingDateFormat and drops the booking line from both columns.
        if (StringUtil.isEmpty(bean.getNewBookingDate()) && StringUtil.isEmpty(bean.getBookingDate()) ) {
            bookingDateFormat = null;
        } else {
            try {
                String sBookingDate = bean.getNewBookingDate();
                if (StringUtil.isEmpty(sBookingDate)) {
                    sBookingDate = bean.getBookingDate();
                } else {
                    newBookingDate = true;
                }
                Date dBookingDate = sdfIn.parse(sBookingDate);
                bookingDateFormat = sdf.format(dBookingDate);
            } catch (Exception e) {
                bookingDateFormat = null;
                e.printStackTrace();
            }
        }

        // A non-null but unparsable or empty expiration date drops its line the same way.
        if (bean.getGiacenzaExpirationDate() != null) {
            try {
                String sGiacenzaExpirationDate = bean.getGiacenzaExpirationDate();
                Date dGiacenzaExpirationDate = sdfIn.parse(sGiacenzaExpirationDate);
                giacenzaExpirationFormat = sdf.format(dGiacenzaExpirationDate);
            } catch (Exception e) {
                giacenzaExpirationFormat = null;
                e.printStackTrace();
            }
        }
        // Both columns are built from the same inputs, so the line counts match and each label
        // sits beside its value.
        holder.footerContentLabels.setText(Html.fromHtml(getFooterContentLabels(res, bookingDateFormat, alert, aging, giacenzaExpirationFormat, giacenzaDecisionLabel)));
        holder.footerContent.setText(Html.fromHtml(getFooterContent(bookingDateFormat, newBookingDate, alert, aging, giacenzaExpirationFormat, giacenzaDecisionLabel)));
        // A delivery without an issue color code gets plain black; parseColor throws on a malformed one.
        holder.tvShipToName.setTextColor(StringUtil.isEmpty(bean.getIssueColorCode()) ? Color.BLACK : Color.parseColor(bean.getIssueColorCode()));

        return view;
    }

    /**
     * Each present value goes on its own line, with <br> only between lines and never in front.
     * For example, a new booking date plus an alert, with no aging, gives "<date> *<br><alert>".
     * The order must match getFooterContentLabels.
     */
    private String getFooterContent(String bookingDate, boolean newBookingDate, String alert, String aging, String giacenzaExpirationDate, String giacenzaDecisionLabel) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isEmpty(bookingDate)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(bookingDate);
            if (newBookingDate) {
                stringBuilder.append(" *");
            }
        }
        if (!StringUtil.isEmpty(aging)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(aging);
        }
        if (!StringUtil.isEmpty(alert)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(alert);
        }
        if (!StringUtil.isEmpty(giacenzaExpirationDate)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(giacenzaExpirationDate);
        }
        if (!StringUtil.isEmpty(giacenzaDecisionLabel)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(giacenzaDecisionLabel);
        }
        return stringBuilder.toString();
    }

    /**
     * Uses the same presence tests and order as getFooterContent but emits label text, with no
     * marker for a new booking date.
     */
    private String getFooterContentLabels(Resources res, String bookingDate, String alert, String aging, String giacenzaExpirationDate, String giacenzaDecisionLabel) {
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isEmpty(bookingDate)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(res.getString(R.string.delivery_booking_date));
        }
        if (!StringUtil.isEmpty(aging)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(res.getString(R.string.delivery_aging));
        }
        if (!StringUtil.isEmpty(alert)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(res.getString(R.string.delivery_alert));
        }
        if (!StringUtil.isEmpty(giacenzaExpirationDate)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(res.getString(R.string.delivery_giacenza_expiration_date));
        }
        if (!StringUtil.isEmpty(giacenzaDecisionLabel)) {
            if (stringBuilder.length() > 0)
                stringBuilder.append("<br>");
            stringBuilder.append(res.getString(R.string.delivery_giacenza_decision_label));
        }
        return stringBuilder.toString();
    }

}
