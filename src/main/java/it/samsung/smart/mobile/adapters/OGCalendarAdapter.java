/*
 * Lays out one month as a Monday-first grid of day cells for a GridView. Blank cells come before
 * the first day, a week number appears in the first column of each row, the current delivery date
 * is enlarged and underlined, and dates listed in invalidDates are greyed and disabled.
 * refreshDays builds the days array from the month calendar, and getCount and getView read that
 * array, so refreshDays must run again whenever month changes. setSelectedDeliveryDate parses a
 * dd/MM/yyyy string into currentDeliveryDate, which getView compares with each cell. previousView
 * remembers the selected cell so that setSelected and refreshStyle can reset its background.
 */
package it.samsung.smart.mobile.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import it.samsung.smart.mobile.R;
import it.samsung.smart.mobile.common.string.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OGCalendarAdapter extends BaseAdapter {
    
    static final int FIRST_DAY_OF_WEEK = 1;
    
    private Context mContext;
    private Calendar currentDeliveryDate;
    //month calendar and selected date
    private Calendar month;
    private Calendar selectedDate;
    
    public String[] days;

    private ArrayList<String> items;
    /**
     * Dates to grey out, each written as yyyyMMdd, matched against the string that getView builds
     * for each cell.
     */
    private ArrayList<String> invalidDates;
    private View previousView;
    private String selectedDeliveryDate;
    
    public OGCalendarAdapter(Context c, Calendar monthCalendar, ArrayList<String> invalidDates) {
        this.month = monthCalendar;
        // The clone is taken before month is moved to day 1, so selectedDate keeps the caller's
        // original day, while month, which is the caller's own object, is changed in place.
        selectedDate = (Calendar) monthCalendar.clone();
        this.mContext = c;
        this.month.set(Calendar.DAY_OF_MONTH, 1);
        this.month.setFirstDayOfWeek(FIRST_DAY_OF_WEEK);
        this.items = new ArrayList<String>();
        this.invalidDates = invalidDates;
        refreshDays();
    }
    
    public void setItems(ArrayList<String> items) {
        // Pads single-character entries in place in the given list, so "5" becomes "05"; longer
        // entries are left as they are.
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {
                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }
    
    public int getCount() {
        return days.length;
    }
    
    public Object getItem(int position) {
        return null;
    }
    
    public long getItemId(int position) {
        return 0;
    }
    
    // create a new view for each item in the gridview
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
    
        if (convertView == null) {
            // if it's not recycled, initialize some attributes
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.calendar_item, null);
        }
        
        //1. Matching day number per position
        TextView dayView = (TextView) v.findViewById(R.id.date);
        TextView weekNum = (TextView) v.findViewById(R.id.weekNum);
        //2. If date is empty... make it as label date
        if (days[position].equals("")) {
            dayView.setClickable(false);
            dayView.setFocusable(false);
            Calendar cm = Calendar.getInstance();
            // A blank cell has no day of its own, so its week number is taken from a day of the
            // shown month given by the month's first-day-of-week value.
            cm.set(Calendar.DAY_OF_MONTH, month.getFirstDayOfWeek());
            cm.set(Calendar.MONTH, month.get(Calendar.MONTH));
            cm.set(Calendar.YEAR, month.get(Calendar.YEAR));
            // week number shown only in the first column of each row
            if (position == 0 || position % 7 == 0) { 
                int wy = cm.get(Calendar.WEEK_OF_YEAR);
                weekNum.setText(String.valueOf(wy));
                weekNum.setVisibility(View.VISIBLE);
            } else {
                weekNum.setVisibility(View.GONE);
            }
            
        } else { // matching position = day
            // The cell is highlighted only when currentDeliveryDate falls in the shown year and
            // month and its day number equals the cell text, compared as unpadded strings such as
            // "7".
            if (getCurrentDeliveryDate() != null && month.get(Calendar.YEAR) == getCurrentDeliveryDate().get(Calendar.YEAR) 
                && month.get(Calendar.MONTH) == getCurrentDeliveryDate().get(Calendar.MONTH) 
                && days[position].equals("" + getCurrentDeliveryDate().get(Calendar.DAY_OF_MONTH))) {
        		//Selection
        		dayView.setTextColor(Color.parseColor("#009688")); 
        		setSelected(v, new SimpleDateFormat("yyyyMMdd", Locale.US).format(getCurrentDeliveryDate().getTime()));
        		// This is set even when setSelected skipped an invalid date, so refreshStyle will
        		// then reset this cell.
        		previousView = v;
            } else {
            	//NOT Selection
            	dayView.getPaint().setUnderlineText(false);
            	dayView.setTextSize(12);
                dayView.setTextColor(Color.BLACK);
                v.setBackgroundResource(R.drawable.list_item_light_background);
            } 
            //ADJUST THE WEEK NUMBER COLUMN
            Calendar cm = Calendar.getInstance();
            // The day number is read from the cell text, which is why this runs only for non-blank
            // cells.
            cm.set(Calendar.DAY_OF_MONTH, Integer.valueOf(days[position]));
            cm.set(Calendar.MONTH, month.get(Calendar.MONTH));
            cm.set(Calendar.YEAR, month.get(Calendar.YEAR));
            // week number shown only in the first column of each row
            if (position == 0 || position % 7 == 0) { 
            	int wy = cm.get(Calendar.WEEK_OF_YEAR);
                weekNum.setText(String.valueOf(wy));
                weekNum.setVisibility(View.VISIBLE);
            } else {
                weekNum.setVisibility(View.GONE);
            }
        }
        dayView.setText(days[position]);
    
        // create date string for comparison
        String date = days[position];
    
        if (date.length() == 1) {
            date = "0" + date;
        }
        // Calendar months start at 0, so March (2) gives "3" and then "03".
        String monthStr = "" + (month.get(Calendar.MONTH) + 1);
    
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
    
        // disable the day if it is in the invalid dates list (yyyyMMdd)
        String d = month.get(Calendar.YEAR) + monthStr + date;
        if (invalidDates.contains(d)) {
            dayView.setTextColor(Color.LTGRAY);
            dayView.setClickable(false);
            dayView.setFocusable(false);
            dayView.setEnabled(false);
            
            ((ViewGroup) dayView.getParent()).setClickable(false);
            ((ViewGroup) dayView.getParent()).setFocusable(false);
            ((ViewGroup) dayView.getParent()).setEnabled(false);
            
            v.setBackgroundResource(R.drawable.list_item_disable_light_background);
        } else {
            // a recycled cell may have shown an invalid day
            dayView.setEnabled(true);
            ((ViewGroup) dayView.getParent()).setEnabled(true);
        }
        return v;
    }
    
    public void refreshDays() {
        // clear items
        items.clear();
    
        int lastDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDay = month.get(Calendar.DAY_OF_WEEK);
        if (firstDay == Calendar.SUNDAY) {
            // Sizes traced: a month that starts on Sunday needs six blanks, so 31 days give 37
            // cells; a Tuesday start (3) needs one blank, so 31 + 3 - 2 = 32 cells; a Monday start
            // (2) needs no blank, so 31 cells.
            days = new String[lastDay + 6];
        } else {
            days = new String[lastDay + firstDay - 2];
        }
        int j;
    
        // fill in days from the beginning of calendar to first of month
        if (firstDay > Calendar.SUNDAY) {
            for (j = 0; j < firstDay-1; j++) {
                days[j] = "";
            } 
        
        } else {
        	for (j = 0; j < 6; j++) {
                days[j] = "";
            }
        	j = 7;
        }
        int dayNumber = 1;
        // The loop starts at j - 1 and overwrites the last blank written above. For a Tuesday
        // start, j ends at 2, days[1] becomes "1" and only days[0] stays blank. For a Sunday
        // start, j is set to 7, so day 1 lands at index 6.
        for (int i = (j - 1); i < days.length; i++) {
            days[i] = "" + dayNumber;
            dayNumber++;
        }
    }
    
	/**
	 * @return the currentDeliveryDate
	 */
	public Calendar getCurrentDeliveryDate() {
		return currentDeliveryDate;
	}

	/**
	 * @param currentDeliveryDate the currentDeliveryDate to set
	 */
	public void setCurrentDeliveryDate(Calendar currentDeliveryDate) {
		this.currentDeliveryDate = currentDeliveryDate;
	}
	
	/**
	 * @return the selectedDeliveryDate
	 */
	public String getSelectedDeliveryDate() {
		return selectedDeliveryDate;
	}

	/**
	 * @param selectedDeliveryDate the selectedDeliveryDate to set
	 */
	public void setSelectedDeliveryDate(String selectedDeliveryDate) {
		this.selectedDeliveryDate = selectedDeliveryDate;
		if (!StringUtil.isEmpty(selectedDeliveryDate)) {
			// Text that fails to parse as day/month/year leaves currentDeliveryDate null, and so
			// does a string that StringUtil.isEmpty reports as empty.
			DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			
			Date d;
			try {
				d = format.parse(getSelectedDeliveryDate());
				// A fresh Calendar is created on each call, so any Calendar earlier given to
				// setCurrentDeliveryDate is not changed.
				this.currentDeliveryDate = Calendar.getInstance();
				this.currentDeliveryDate.setTime(d);
			} catch (Exception e) {
				//format: [dd/MM/yyyy]
				this.currentDeliveryDate = null;
			}
		} else {
				this.currentDeliveryDate = null;
		}
	}

	/**
	 * Underlines and enlarges the date in the given cell and remembers that cell as previousView,
	 * unless selectedDate (yyyyMMdd) is listed in invalidDates.
	 */
	public View setSelected(View view, String selectedDate) {
    	if (!invalidDates.contains(selectedDate)) {
    		
			if (previousView != null) {
				previousView.findViewById(R.id.date).setBackgroundResource(R.drawable.list_item_light_background);
			}
			
			previousView = view;
			// The new cell's date gets the same plain background, so any earlier highlight on it
			// is cleared before the underline and text size 20 are applied.
			previousView.findViewById(R.id.date).setBackgroundResource(R.drawable.list_item_light_background);
			
			TextView dateTV = (TextView) view.findViewById(R.id.date);
			dateTV.setPaintFlags(dateTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			dateTV.setTextSize(20); 
    	}
		
		return view;
    }
    
    
    public void refreshStyle() {
    	// Does nothing until a cell has been selected.
    	if (previousView != null) {
    		previousView.findViewById(R.id.date).setBackgroundResource(R.drawable.list_item_light_background);
		}
    }
}
