/*
 * Mutable holder that pairs an optional Date with separate date and time text; each setter returns
 * this so calls can chain. Equality and hashing use only the Date. Two instances with the same
 * Date but different date or time text are therefore equal, and any two with no Date are equal to
 * each other.
 */
package com.microblink.core;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.Date;

@Keep
public final class DateTime {

    private Date dateTime;
    private StringType date;
    private StringType time;

    public DateTime date(final @Nullable StringType date) {
        this.date = date;
        return this;
    }

    public DateTime dateTime(final @Nullable Date dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public DateTime time(final @Nullable StringType time) {
        this.time = time;
        return this;
    }

    @Nullable
    public StringType date() {
        return date;
    }

    @Nullable
    public Date dateTime() {
        return dateTime;
    }

    @Nullable
    public StringType time() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DateTime.class != o.getClass()) return false;
        DateTime dateTime1 = (DateTime) o;
        return dateTime != null ? dateTime.equals(dateTime1.dateTime) : dateTime1.dateTime == null;
    }

    @Override
    public int hashCode() {
        // A null Date hashes to 0, which matches equals treating all instances without a Date as
        // equal.
        return dateTime != null ? dateTime.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DateTime{" +
                "dateTime=" + dateTime +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
