/*
 * Plain View subclass with no drawing of its own; the two constructors let it be made in code or
 * inflated from layout XML.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The round progress of a download on the update page. */
public class RoundProgressBar extends View {
    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
