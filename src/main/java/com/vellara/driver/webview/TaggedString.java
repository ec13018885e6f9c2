/*
 * Mutable pair of an int type and a text. The default type is 0, and the two factories set the
 * type to 1 or 2.
 */
package com.vellara.driver.webview;

public final class TaggedString {
    public String text;
    public int type = 0;

    public TaggedString() {
    }

    /**
     * Accepts any type value, unlike the factories, which fix it at 1 or 2.
     */
    public TaggedString(int type, String text) {
        this.type = type;
        this.text = text;
    }

    // Leaves type at 0 and text unset.
    public TaggedString(int i) {
    }

    /**
     * Builds through the no-argument constructor and then assigns both fields, so the text may be
     * null.
     */
    public static TaggedString createPrimary(String str) {
        TaggedString taggedString = new TaggedString();
        taggedString.type = 1;
        taggedString.text = str;
        return taggedString;
    }

    public static TaggedString createSecondary(String str) {
        TaggedString taggedString = new TaggedString();
        taggedString.type = 2;
        taggedString.text = str;
        return taggedString;
    }
}
