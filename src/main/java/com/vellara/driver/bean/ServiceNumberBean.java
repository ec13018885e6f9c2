/*
 * Wraps a ResponseBean with a Data record holding two number strings, each set to "" by the
 * constructor and never changed by the shown code. The outer data field is never assigned here, so
 * getData may return null.
 */
package com.vellara.driver.bean;

public final class ServiceNumberBean extends ResponseBean {
    private Data data;

    public final Data getData() {
        return this.data;
    }

    @Override
    public String toString() {
        // The label printed is ServiceTimeBean, followed by " + " and the base class's text.
        return "ServiceTimeBean(data=" + this.data + ") + " + super.toString();
    }

    public static final class Data {
        private final String number;
        private final String twNumber;

        // Defaults are set here so they are not compile-time constants inlined into the getters
        public Data() {
            this.number = "";
            this.twNumber = "";
        }

        public final String getNumber() {
            return this.number;
        }

        public final String getTwNumber() {
            return this.twNumber;
        }

        @Override
        public String toString() {
            // The output shows twNumber under both the startTime and endTime labels and never
            // shows it under its own name, so a default record prints Data(number=, startTime='',
            // endTime='').
            StringBuilder sb = new StringBuilder("Data(number=");
            sb.append(this.number);
            sb.append(", startTime='");
            sb.append(this.twNumber);
            sb.append("', endTime='");
            return sb.append(this.twNumber).append("')").toString();
        }
    }
}
