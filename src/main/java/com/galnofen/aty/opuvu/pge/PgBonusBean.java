/*
 * Holds one day of the bonus grid: the day number, a title as text and as a string resource, a
 * coin image resource and amount, and two sign flags. Only the two flags can change after
 * construction, through setSign and setTodaySign.
 */
package com.galnofen.aty.opuvu.pge;

/**
 * One day of the daily bonus grid; saved as JSON by BonusPage.
 */
public class PgBonusBean {
    public int day;
    public String title;
    public int titleResId;
    public int coinResId;
    public int coinNumber;
    public boolean isSign;
    /**
     * This flag has a setter but no getter here, so it can be read only through the public field.
     */
    public boolean isTodaySign;

    public PgBonusBean(int day, String title, int titleResId, int coinResId, int coinNumber, boolean isSign, boolean isTodaySign) {
        this.day = day;
        this.title = title;
        this.titleResId = titleResId;
        this.coinResId = coinResId;
        this.coinNumber = coinNumber;
        this.isSign = isSign;
        this.isTodaySign = isTodaySign;
    }

    public int getDay() {
        return day;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getCoinResId() {
        return coinResId;
    }

    public int getCoinNumber() {
        return coinNumber;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setTodaySign(boolean todaySign) {
        isTodaySign = todaySign;
    }
}
