/*
 * Holds an immutable copy of a list, so later changes to the caller's list do not show up in
 * items; ImmutableList.copyOf rejects null elements with a NullPointerException.
 */
package app.media;

import com.google.common.collect.ImmutableList;

import java.util.List;

import app.util.Util;

public final class ImmutableItemList
{
    public static final int DEFAULT_STATE;
    public final ImmutableList items;

    static {
        DEFAULT_STATE = 0;
        new ImmutableItemList(ImmutableList.of());
        Util.toKey(0);
        Util.toKey(1);
    }

    public ImmutableItemList(List list) {
        items = ImmutableList.copyOf(list);
    }
}
