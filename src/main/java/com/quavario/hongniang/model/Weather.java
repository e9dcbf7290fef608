/*
 * Holds one day's weather and air-quality reading for a city and turns the raw date and quality
 * text into display values. Raw fields are set directly or by CREATOR from a Parcel; initDate then
 * derives whichDay, month, day, both colors and weatherDateString. The derivations read the static
 * context con, so con must be set through the Context constructor or initDate first, and it is
 * shared by every Weather. Derived fields are not parceled, so an unparceled instance needs
 * initDate again.
 */
package com.quavario.hongniang.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavario.hongniang.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateUtils2;

public class Weather implements Parcelable, Serializable {

    public static final int DEFAULTNULLINT = 0;
    public static final String DEFAULTNULLSTRING = "无";
    /**
     * Static, so every instance shares the context most recently assigned by the Context
     * constructor or initDate; setWhickDay and setWeatherDateString read it.
     */
    public static Context con;


    public String cityName;
    public int temperatureDay;
    public int temperatureNight;
    public String wind;
    public String windDirection;
    public String weatherIcon;
    public String weather;
    /**
     * Expected in yyyy-MM-dd form; setMonthAndDay splits it on '-' and the other date setters
     * compare or parse it in that form.
     */
    public String date;
    /**
     * Parts of date after splitting, kept by setMonthAndDay.
     */
    String[] dateString;
    public String month;
    public String day;
    public String whichDay;
    public String weatherDateString;
    public int airPm25;
    public String airPm25Quality;
    public int airPm10;
    public String airPm10Quality;
    public AIR_QUALITY_COLOR air10QualityColor;
    public AIR_QUALITY_COLOR air25QualityColor;

    public Weather(Context con) {
        this.con = con;
    }
    public Weather(){

    }
    /**
     * Takes the date and quality text from status but writes every derived value to this.
     * setMonthAndDay reads this.date, so when status is another object this.date must hold the
     * same date. setMonthAndDay has to run before setWeatherDateString, which prefixes month and
     * day.
     */
    public void initDate(Weather status,Context context){
        String str = status.date;
        con = context;
        setWhickDay(str);

        setMonthAndDay();
        setAirpm25QualityColor(status.airPm25Quality,context);
        setAirpm10QualityColor(status.airPm10Quality,context);
        setWeatherDateString(str);
    }

    /**
     * Trims the text and compares it with each localized color string in turn; the first match
     * sets the color, and null or unmatched text gives DEFAULT. For example, the R.string.red text
     * with trailing spaces yields RED.
     */
    public void setAirpm10QualityColor(String airPm10Quality,Context context) {
        if(airPm10Quality == null) {
            this.air10QualityColor = AIR_QUALITY_COLOR.DEFAULT;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.green))){
            this.air10QualityColor = AIR_QUALITY_COLOR.GREEN;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.yellow))){
            this.air10QualityColor = AIR_QUALITY_COLOR.YELLOW;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.orange))){
            this.air10QualityColor = AIR_QUALITY_COLOR.ORANGE;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.red))){
            this.air10QualityColor = AIR_QUALITY_COLOR.RED;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.purple))){
            this.air10QualityColor = AIR_QUALITY_COLOR.PURPLE;
        }else if(airPm10Quality.trim().equals(context.getString(R.string.maroon))){
            this.air10QualityColor = AIR_QUALITY_COLOR.MAROON;
        }else{
            this.air10QualityColor = AIR_QUALITY_COLOR.DEFAULT;
        }
    }
    /**
     * Same mapping as setAirpm10QualityColor, applied to the PM2.5 text and stored in
     * air25QualityColor.
     */
    public void setAirpm25QualityColor(String airPm25Quality, Context context) {
        if(airPm25Quality == null){
            this.air25QualityColor = AIR_QUALITY_COLOR.DEFAULT;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.green))){
            this.air25QualityColor = AIR_QUALITY_COLOR.GREEN;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.yellow))){
            this.air25QualityColor = AIR_QUALITY_COLOR.YELLOW;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.orange))){
            this.air25QualityColor = AIR_QUALITY_COLOR.ORANGE;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.red))){
            this.air25QualityColor = AIR_QUALITY_COLOR.RED;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.purple))){
            this.air25QualityColor = AIR_QUALITY_COLOR.PURPLE;
        }else if(airPm25Quality.trim().equals(context.getString(R.string.maroon))){
            this.air25QualityColor = AIR_QUALITY_COLOR.MAROON;
        }else{
            this.air25QualityColor = AIR_QUALITY_COLOR.DEFAULT;
        }
    }

    /**
     * Keeps the second and third parts unchanged, so a date whose middle parts are 03 and 08 gives
     * month "03" and day "08" with leading zeros. A null date throws NullPointerException, and
     * fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    public void setMonthAndDay() {
        dateString = this.date.split("-");
        this.month = dateString[1];
        this.day = dateString[2];
    }

    public void setWeatherDateString(String str) {
        StringBuffer strbuf = new StringBuffer();
        // Month, the 月 suffix, day and the 日 suffix come first, e.g. "03月 08日 ", and the weekday
        // name is appended after them.
        strbuf.append(this.month + "月 " + this.day + "日 ");
        try {
            // Parses str as yyyy-MM-dd and maps the Calendar weekday constant to its localized
            // name; any exception, such as a parse failure, is printed and leaves
            // weatherDateString at its previous value.
            switch (DateUtils2.getDayOfWeek(DateUtils2.parseDate(str, "yyyy-MM-dd"))) {
                case Calendar.SUNDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.sunday)).toString();
                    break;
                case Calendar.MONDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.monday)).toString();
                    break;
                case Calendar.TUESDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.tuesday)).toString();
                    break;
                case Calendar.WEDNESDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.wednesday)).toString();
                    break;
                case Calendar.THURSDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.thursday)).toString();
                    break;
                case Calendar.FRIDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.friday)).toString();
                    break;
                case Calendar.SATURDAY:
                    this.weatherDateString = strbuf.append(con.getString(R.string.saturday)).toString();
                    break;
                // Reached only for a weekday outside SUNDAY to SATURDAY; the string is cleared
                // rather than left with only month and day.
                default:
                    this.weatherDateString = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Formats the dates from two days ago to two days ahead as yyyy-MM-dd in the device's default
     * time zone and compares each with str; the matching label goes to whichDay. If none match,
     * whichDay keeps its earlier value, which is null on a new object.
     */
    public void setWhickDay(String str) {

        Date yesterday = DateUtils2.daysAgoDate(1);
        Date dayBeforeYesterday = DateUtils2.daysAgoDate(2);
        Date today = new Date();
        Date tomorrow = DateUtils2.daysLaterDate(1);
        Date dayAfterTomorrow = DateUtils2.daysLaterDate(2);

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String yesterdayStr = sdf.format(yesterday);
        String dayBeforeYesterdayStr = sdf.format(dayBeforeYesterday);
        String todayStr = sdf.format(today);
        String tomorrowStr = sdf.format(tomorrow);
        String dayAfterTomorrowStr = sdf.format(dayAfterTomorrow);
        if (yesterdayStr.equals(str)) {
            this.whichDay = con.getString(R.string.yesterday);
        }
        if (dayBeforeYesterdayStr.equals(str)) {
            this.whichDay = con.getString(R.string.day_before_yesterday);
        }
        if (todayStr.equals(str)) {
            this.whichDay = con.getString(R.string.today);
        }
        if (tomorrowStr.equals(str)) {
            this.whichDay = con.getString(R.string.tomarrow);
        }
        if (dayAfterTomorrowStr.equals(str)) {
            this.whichDay = con.getString(R.string.day_after_tomarrow);
        }
    }

    /**
     * Rebuilds only the twelve raw fields, in the exact order writeToParcel writes them; month,
     * whichDay, the colors and weatherDateString stay unset until initDate runs.
     */
    public static final Parcelable.Creator<Weather> CREATOR = new Creator<Weather>() {

        @Override
        public Weather createFromParcel(Parcel source) {
            Weather status = new Weather();
            status.cityName = source.readString();
            status.temperatureDay = source.readInt();
            status.temperatureNight = source.readInt();
            status.date = source.readString();
            status.airPm25 = source.readInt();
            status.airPm25Quality = source.readString();
            status.airPm10 = source.readInt();
            status.airPm10Quality = source.readString();
            status.weatherIcon = source.readString();
            status.weather = source.readString();
            status.wind = source.readString();
            status.windDirection = source.readString();
            return status;
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here is the read order in CREATOR; adding or moving a field needs the same
     * change in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(cityName);
        dest.writeInt(temperatureDay);
        dest.writeInt(temperatureNight);
        dest.writeString(date);
        dest.writeInt(airPm25);
        dest.writeString(airPm25Quality);
        dest.writeInt(airPm10);
        dest.writeString(airPm10Quality);
        dest.writeString(weatherIcon);
        dest.writeString(weather);
        dest.writeString(wind);
        dest.writeString(windDirection);

    }

    /**
     * DEFAULT covers null or unrecognized quality text.
     */
    public enum AIR_QUALITY_COLOR {
        GREEN,YELLOW,ORANGE,RED,PURPLE,MAROON,DEFAULT
    }
}
