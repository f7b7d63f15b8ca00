// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item that tells the multi-item adapter its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
