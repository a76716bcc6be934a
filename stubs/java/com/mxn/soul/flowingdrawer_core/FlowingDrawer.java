/* Stand-in for the FlowingDrawer library's drawer, which no registry serves: see ElasticDrawer. */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;

public class FlowingDrawer extends ElasticDrawer {
    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
