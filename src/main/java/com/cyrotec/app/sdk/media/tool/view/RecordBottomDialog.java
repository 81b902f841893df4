/*
 * Shows a dialog pinned to the bottom of the screen with three text buttons (accept, reject,
 * cancel), whose labels and callbacks come from the constructor. The constructor inflates the
 * layout, widens it to the screen, stores the texts and listeners, then calls initView to bind
 * them. Each click is dropped if XClickUtil reports a fast repeat; otherwise the matching listener
 * receives this dialog and an empty tag.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.BaseDialog;
import com.cyrotec.app.sdk.media.tool.R;

public class RecordBottomDialog extends BaseDialog {
    OnClickListener cancelListener, acceptListener, rejectListener;
    private Context context;
    private TextView tv_accept, tv_reject, tv_cancel;
    private String acceptText, rejectText, cancelText;
    /**
     * Holds this dialog so the anonymous click listeners can pass it on, since inside them this
     * means the listener.
     */
    RecordBottomDialog dialog;
    private View rootView;

    public interface OnClickListener {
        public void onClick(RecordBottomDialog bottomDialog, String tag);
    }

    //自定义建造函数
    public RecordBottomDialog(Context context, String cancelText, OnClickListener cancelListener, String acceptText, OnClickListener acceptListener, String rejectText, OnClickListener rejectListener) {
        super(context, R.style.ymt_dialog_fullscreen);
        // 点击屏幕外Dialog消失
        setCanceledOnTouchOutside(true);
        this.context = context;
        dialog = this;
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_record, null);
        setContentView(rootView);
        // Must follow setContentView, which gives the view its layout params; the layout was
        // inflated without a parent, so before that call they would be null.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        rootView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        this.cancelText = cancelText;
        this.cancelListener = cancelListener;
        this.acceptText = acceptText;
        this.acceptListener = acceptListener;
        this.rejectText = rejectText;
        this.rejectListener = rejectListener;
        // Runs last because it reads the texts and listeners stored just above.
        initView();
    }

    private void initView() {
        tv_accept = (TextView) rootView.findViewById(R.id.tv_accept);
        tv_reject = (TextView) rootView.findViewById(R.id.tv_reject);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        //设置值
        tv_accept.setText(acceptText);
        tv_reject.setText(rejectText);
        tv_cancel.setText(cancelText);

        tv_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is the anonymous listener's hash, so each button's repeat check is
                // separate from the others.
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }
                // A null listener makes this button do nothing; the dialog is not dismissed here,
                // so any listener must close it itself.
                if (rejectListener != null) {
                    rejectListener.onClick(dialog, "");
                }
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }
                if (acceptListener != null) {
                    acceptListener.onClick(dialog, "");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, "");
                }
            }
        });
    }
}
