// Stand-in for mcxtzhang SuspensionIndexBar indexlib (not served): an item that may head a group under a suspended title.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this item takes part in group titles. */
    boolean isShowSuspension();

    /** The group title, e.g. "A". */
    String getSuspensionTag();
}
