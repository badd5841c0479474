/*
 * A single shared instance that shows a dialog with year and month wheels and posts the choice on
 * a LiveEventBus channel named by the caller. show closes any earlier dialog, inflates the layout,
 * takes the start value from the given string or from today, fills both wheels and binds the
 * handlers. Submit posts a YearMonth of formatted strings. Wheels, lists, selection and dialog all
 * live in the one instance, so only one picker exists at a time, and each show rebinds it.
 */
package com.norlarix.pinpintan.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.util.DateUtils;
import com.norlarix.pinpintan.util.StringUtils;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

/**
 * 年月选择弹窗
 */
public class YearMonthPicker {

    /**
     * 外部获取实例的方法
     */
    public static YearMonthPicker getInstance() {
        // The holder class is loaded on the first call, which is when the single instance is
        // created.
        return YearMonthPicker.InstanceHolder.INSTANCE;
    }

    /**
     * 更新月份列表
     */
    private void populateMonths() {
        months.clear();
        for (int i = 1; i <= 12; i++) {
            months.add(StringUtils.formatNumber(i).concat("月"));
        }
        monthWheel.setAdapter(new ArrayWheelAdapter<>(months));
        monthWheel.setCurrentItem(months.indexOf(StringUtils.formatNumber(selectedMonth).concat("月")));

    }

    /**
     * 更新年份列表
     */
    private void populateYears() {
        years.clear();
        // The end is exclusive, so the list holds six years, from four years back through next
        // year.
        int startDay = DateUtils.getCurrentYear() - 4;
        int endDay = DateUtils.getCurrentYear() + 2;
        for (int i = startDay; i < endDay; i++) {
            years.add(i + "年");
        }
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        yearWheel.setCurrentItem(years.indexOf(selectedYear + "年"));
    }

    public void show( Context context, String yearMonth, final String event) {
        dismiss();
        dialog = new com.rey.material.app.Dialog(context);
        View contentView = View.inflate(context, R.layout.wheel_picker_dialog_content, null);
        final TextView date = contentView.findViewById(R.id.select_date);
        yearWheel  = contentView.findViewById(R.id.wheelYear);
        monthWheel = contentView.findViewById(R.id.wheelMonth);

        ImageView dialogCancel = contentView.findViewById(R.id.dialog_cancel);
        Button dialogSubmit = contentView.findViewById(R.id.dialog_submit);


        yearWheel.setCyclic(false); //禁止循环滚动
        monthWheel.setCyclic(false); //禁止循环滚动。

        yearWheel.setOnItemSelectedListener(position -> {
            String year= years.get(position);
            // The year is parsed from the text before the last "年".
            selectedYear = Integer.parseInt(year.substring(0, year.lastIndexOf("年")));
            // Changing the year rebuilds the month list and selects selectedMonth again, then
            // refreshes the header.
            populateMonths();
            date.setText(String.format("%s年%s月", StringUtils.formatNumber(selectedYear), StringUtils.formatNumber(selectedMonth)));
        });

        monthWheel.setOnItemSelectedListener(position -> {
            String month= months.get(position);
            // A month change only updates selectedMonth; the header text is refreshed only by a
            // year change.
            selectedMonth = Integer.parseInt(month.substring(0, month.lastIndexOf("月")));
        });

        dialogCancel.setOnClickListener(view ->{
            dismiss();
        });
        dialogSubmit.setOnClickListener(view ->{
            // The dialog closes first; then the chosen values go out as formatted strings on the
            // channel named by event.
            dismiss();
            YearMonth ym = new YearMonth(StringUtils.formatNumber(selectedYear), StringUtils.formatNumber(selectedMonth));
            LiveEventBus.get(event, YearMonth.class).post(ym);
        });

        // The current year and month are the defaults and are replaced when a start value is
        // given.
        selectedYear = DateUtils.getCurrentYear();
        selectedMonth = DateUtils.getCurrentMonth();
        if (!TextUtils.isEmpty(yearMonth)) {

            // A four-digit year is read at positions 0–3 and a two-digit month at 5–6, with one
            // separator between them. A non-empty string shorter than 7 characters throws here.
            selectedYear = Integer.parseInt(yearMonth.substring(0,4));
            selectedMonth = Integer.parseInt(yearMonth.substring(5,7));

            // The header is filled only when a start value is given; otherwise it keeps the
            // layout's text until the year wheel moves.
            date.setText(String.format("%s年%s月", yearMonth.substring(0,4), yearMonth.substring(5,7)));
        }
        populateYears();
        populateMonths();
        dialog.setContentView(contentView);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        final private static YearMonthPicker INSTANCE = new YearMonthPicker();
    }

    private WheelView yearWheel, monthWheel;

    private com.rey.material.app.Dialog dialog;

    private final ArrayList<String> years = new ArrayList<>();
    private final ArrayList<String> months  = new ArrayList<>();

    /**
     * Both stay 0 until show sets them.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;

    /**
     * Immutable value posted to subscribers. The year and month are already formatted strings, not
     * numbers.
     */
    public static class YearMonth {
        private final String year, month;

        public YearMonth(String year, String month) {
            this.year = year;
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }
    }
}
