/*
 * Holds one shared SortComparator, built with argument 7 when the class loads and reached through
 * the static instance field.
 */
package device;

import sort.SortComparator;

public final class ComparatorHolder {
    public SortComparator sortComparator;
    public static final ComparatorHolder instance;

    static {
        ComparatorHolder holder = new ComparatorHolder();
        holder.sortComparator = new SortComparator(7);
        instance = holder;
    }
}
