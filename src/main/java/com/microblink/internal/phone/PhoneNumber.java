/*
 * Mutable phone number with a country code that defaults to 1 and a number string; each setter
 * changes this instance and returns it so calls can be chained. Equality and hashing both use the
 * two fields.
 */
package com.microblink.internal.phone;

public final class PhoneNumber {

    private int countryCode = 1;
    private String number;

    public int countryCode() {
        return countryCode;
    }

    public String number() {
        return number;
    }

    public PhoneNumber countryCode(int countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public PhoneNumber number(String number) {
        this.number = number;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PhoneNumber.class != o.getClass()) {
            return false;
        }

        PhoneNumber that = (PhoneNumber) o;

        if (countryCode != that.countryCode) {
            return false;
        }

        // Two null numbers count as equal.
        return number != null ? number.equals(that.number) : that.number == null;
    }

    @Override
    public int hashCode() {
        // Example: country code 1 with a null number hashes to 31.
        int result = 31 * countryCode;
        result += (number != null ? number.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PhoneNumber{" +
                "countryCode=" + countryCode +
                ", number='" + number + '\'' +
                '}';
    }
}
